package via.rider.features.map_debug;

/**
 * MapDebugTag holds tag information for the map debug elements.
 */
public final class MapDebugTag {
    /**
     * A literal class-name string that renames do not update, so it has to be kept matching by
     * hand.
     */
    public static String className = "via.rider.features.map_debug.c";
}
