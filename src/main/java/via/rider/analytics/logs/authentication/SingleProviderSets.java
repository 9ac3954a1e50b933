/*
 * Wraps one value in a raw Set through SetFactory; the logout event uses it to pass a single
 * consent type.
 */
package via.rider.analytics.logs.authentication;

import androidx.annotation.NonNull;

import java.util.Set;

import via.rider.activities.SetFactory;

public final class SingleProviderSets {
    public SingleProviderSets() {
    }
    @NonNull
    public static Set of(Object item) {
        return SetFactory.of(new Object[]{item});
    }
}
