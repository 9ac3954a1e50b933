package via.rider.activities.nextrides;

/**
 * Entry point through which the next rides screen is injected. The screen itself is not part of
 * this build, so the entry point declares no injection method yet.
 */
public interface NextRidesActivityInjector {
}
