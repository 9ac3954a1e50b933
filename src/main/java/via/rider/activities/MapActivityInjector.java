package via.rider.activities;

/**
 * Members injector of the map screen, as Hilt generates it; the activity component implements it.
 */
public interface MapActivityInjector {
    void injectMapActivity(MapActivity mapActivity);
}
