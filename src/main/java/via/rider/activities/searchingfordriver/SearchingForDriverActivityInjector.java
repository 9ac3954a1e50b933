package via.rider.activities.searchingfordriver;

/**
 * Entry point through which the searching-for-driver screen is injected. The screen itself is not
 * part of this build, so the entry point declares no injection method yet.
 */
public interface SearchingForDriverActivityInjector {
}
