package via.rider.frontend.entity.location;

/**
 * Which list of places a rider may pick from by hand in a polygon: origins or destinations.
 */
public enum ManualSelectionWhitelistType {
    ORIGIN,
    DESTINATION
}
