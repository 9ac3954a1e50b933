package via.rider.features.history.details;

/** The activity entry point's name for {@link RideHistoryDetailsInjector}. */
public interface HistoryDetailsActivityInjector extends RideHistoryDetailsInjector {
}
