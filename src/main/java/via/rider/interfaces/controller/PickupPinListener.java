package via.rider.interfaces.controller;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

public interface PickupPinListener {

    /**
     * Show pickup pin.
     */
    void onShow();

    /**
     * Get selected location.
     *
     * @param latLng LatLng
     */
    void onLocationSelected(@Nullable LatLng latLng);

    /**
     * Hide pickup pin.
     */
    void onHide();

    /**
     * On pickup pin dismissed.
     */
    void onDismiss();
}
