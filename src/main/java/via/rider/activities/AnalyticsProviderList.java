package via.rider.activities;

import androidx.annotation.NonNull;

import java.util.Set;

import via.analytics.tracker.base.AnalyticsProviderType;

/**
 * Names the analytics providers an event is tracked with.
 */
public final class AnalyticsProviderList {

    private AnalyticsProviderList() {
    }

    /** Returns the set of the given providers, in their order. */
    @NonNull
    @SuppressWarnings("unchecked")
    public static Set<AnalyticsProviderType> of(@NonNull AnalyticsProviderType... providers) {
        return (Set<AnalyticsProviderType>) SetFactory.of(providers);
    }
}
