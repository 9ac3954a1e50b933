package via.rider.features.map.setonmap;

/**
 * SetOnMapViewModelName holds information about names of the SetOnMap elements such as SetOnMap
 * ViewModel's class names.
 */
public final class SetOnMapViewModelName {
    /**
     * Plain string, not a class reference, so moving or renaming SetOnMapViewModel leaves it
     * stale.
     */
    public static String className = "via.rider.features.map.setonmap.SetOnMapViewModel";
}
