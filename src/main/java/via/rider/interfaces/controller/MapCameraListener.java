/*
 * Receives map camera updates: each new non-null CameraPosition, the moment the camera settles,
 * and zoom changes.
 */
package via.rider.interfaces.controller;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;

import via.rider.model.MapZoomChange;

public interface MapCameraListener {
    void onCameraChanged(@NonNull CameraPosition cameraPosition);

    void onCameraSettled();

    void onZoomChanged(MapZoomChange zoomChange);
}
