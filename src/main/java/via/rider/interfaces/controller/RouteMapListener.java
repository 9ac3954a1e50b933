/*
 * Callbacks from route drawing on the map: a polyline was added, the axis location moved (possibly
 * to null), or the route was cleared, reset, or replaced by new directions.
 */
package via.rider.interfaces.controller;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;

import via.rider.model.DirectionsResult;

public interface RouteMapListener {

    void onPolylineAdded(Polyline polyline);

    void onLocationUpdated(@Nullable LatLng axisLatLng);

    void onCleared();

    void onReset();

    void onRouteChanged(DirectionsResult directionsResult);
}
