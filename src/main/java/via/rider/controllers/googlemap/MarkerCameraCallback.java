/*
 * Finishes a marker-click camera animation. On finish it records the camera state with the
 * marker's title, posts CHANGE_FINISHED and the marker, and makes the next camera idle skip
 * onCameraChanged. On cancel it only posts CHANGE_FINISHED.
 */
package via.rider.controllers.googlemap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import via.rider.eventbus.event.CameraStateEvent;

class MarkerCameraCallback implements GoogleMap.CancelableCallback {
    final MapCameraController controller;
    final Marker marker;

    MarkerCameraCallback(MapCameraController controller, Marker marker) {
        this.controller = controller;
        this.marker = marker;
    }

    @Override
    public void onFinish() {
        controller.updateCameraState(false, marker.getTitle());
        controller.postEvent(CameraStateEvent.CHANGE_FINISHED);
        controller.postEvent(marker);
        controller.setIgnoreCameraIdle(true);
    }

    @Override
    public void onCancel() {
        controller.postEvent(CameraStateEvent.CHANGE_FINISHED);
    }
}
