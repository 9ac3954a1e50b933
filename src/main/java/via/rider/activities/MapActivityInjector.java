package via.rider.activities;

/**
 * Injects the map screen; implemented by the activity component.
 */
public interface MapActivityInjector {
    void injectMapActivity(MapActivity activity);
}
