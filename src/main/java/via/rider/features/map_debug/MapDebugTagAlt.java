package via.rider.features.map_debug;

/**
 * MapDebugTagAlt holds tag information for the map debug elements.
 */
public final class MapDebugTagAlt {
    /**
     * Identical value to MapDebugTag.className; changing one without the other makes them
     * disagree.
     */
    public static String className = "via.rider.features.map_debug.c";
}
