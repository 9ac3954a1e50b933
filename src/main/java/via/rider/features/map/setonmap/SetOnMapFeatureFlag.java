package via.rider.features.map.setonmap;

/**
 * SetOnMapFeatureFlag is a feature flag 'class' used to enable and disable the new feature for
 * SetOnMap.
 */
public final class SetOnMapFeatureFlag {
    // Feature flag.
    public static boolean isEnabled() {
        // Hard-wired to true, so every caller of isEnabled always takes the enabled path.
        return true;
    }
}
