package via.rider.eventbus.event;

/**
 * Posted as the map camera starts or finishes a change, or when a marker click moves it.
 */
public enum CameraStateEvent {
    CHANGE_STARTED,
    CHANGE_FINISHED,
    MARKER_CLICKED
}
