package via.rider.features.map_debug;

/**
 * MapDebugFeatureFlag is a feature flag 'class' used to enable and disable map debugging.
 */
public final class MapDebugFeatureFlag {
    // Feature flag.
    public static boolean isEnabled() {
        // Always returns true, so map debugging is on for every caller.
        return true;
    }
}
