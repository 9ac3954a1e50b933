package via.rider.features.map.setonmap;

/**
 * SetOnMapViewModelTag holds tag information for the SetOnMap elements.
 */
public final class SetOnMapViewModelTag {
    /**
     * Same value as SetOnMapViewModelName.className; keep the two strings identical when the view
     * model moves.
     */
    public static String className = "via.rider.features.map.setonmap.SetOnMapViewModel";
}
