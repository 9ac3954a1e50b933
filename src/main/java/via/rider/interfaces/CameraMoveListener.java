/*
 * Receives three stages of camera movement: start with an int reason, cancellation, and idle.
 */
package via.rider.interfaces;

public interface CameraMoveListener {
    void onCameraMoveCanceled();

    void onCameraIdle();

    void onCameraMoveStarted(int reason);
}
