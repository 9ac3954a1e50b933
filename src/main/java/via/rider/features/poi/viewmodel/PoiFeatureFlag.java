/*
 * Reports the feature enabled: isEnabled returns true without any lookup.
 */
package via.rider.features.poi.viewmodel;

public final class PoiFeatureFlag {

    public static boolean isEnabled() {
        return true;
    }
}
