package via.rider.eventbus.event;

/**
 * Posted when the camera is sent to the rider's current location.
 */
public class CameraLocationEvent {

    private final boolean movingToCurrentLocation;

    public CameraLocationEvent(boolean movingToCurrentLocation) {
        this.movingToCurrentLocation = movingToCurrentLocation;
    }

    public boolean isMovingToCurrentLocation() {
        return movingToCurrentLocation;
    }
}
