/*
 * Receives a new coordinate each time the tracked location changes.
 */
package via.rider.interfaces;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngListener {
    void onLocationChanged(LatLng latLng);
}
