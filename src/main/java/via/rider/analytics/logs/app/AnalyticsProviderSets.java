/*
 * Packs exactly three provider values into a raw Set through SetFactory, for events that report to
 * three providers at once.
 */
package via.rider.analytics.logs.app;

import androidx.annotation.NonNull;

import java.util.Set;

import via.rider.activities.SetFactory;

public final class AnalyticsProviderSets {

    @NonNull
    public static Set of(Object first, Object second, Object third) {
        return SetFactory.of(new Object[]{first, second, third});
    }
}
