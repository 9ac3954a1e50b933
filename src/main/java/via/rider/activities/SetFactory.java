package via.rider.activities;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Builds the unmodifiable sets that analytics events pass to BaseAnalyticsEvent.
 */
public final class SetFactory {

    private SetFactory() {
    }

    /** Returns an unmodifiable set of the given items, in their order, without null entries. */
    @NonNull
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Set of(@NonNull Object[] items) {
        Set set = new LinkedHashSet();
        for (Object item : Arrays.asList(items)) {
            if (item != null) {
                set.add(item);
            }
        }
        return Collections.unmodifiableSet(set);
    }
}
