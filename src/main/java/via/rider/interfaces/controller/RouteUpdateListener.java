/*
 * Reports a route update with a required axis position and bearing, plus optional start and end
 * coordinates.
 */
package via.rider.interfaces.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import via.rider.model.LatLngBearing;

public interface RouteUpdateListener {
    void onRouteUpdated(@NonNull LatLngBearing axisLatLng, @Nullable LatLng from, @Nullable LatLng to);
}
