package via.rider.eventbus.event;

/**
 * Carries no data: the map camera stopped moving (or its move was canceled).
 */
public class CameraIdleEvent {
}
