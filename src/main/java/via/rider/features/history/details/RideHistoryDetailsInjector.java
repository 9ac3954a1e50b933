/*
 * Component contract that fills the injected fields of a RideHistoryDetailsActivity.
 */
package via.rider.features.history.details;

public interface RideHistoryDetailsInjector {
    void inject(RideHistoryDetailsActivity activity);
}
