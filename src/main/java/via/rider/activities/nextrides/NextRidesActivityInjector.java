package via.rider.activities.nextrides;

/**
 * Entry point through which the next rides screen is injected.
 */
public interface NextRidesActivityInjector {
    void injectNextRidesActivity(NextRidesActivity nextRidesActivity);
}
