/*
 * Maps a location-with-distance zoom state to a camera update that frames the area around that
 * location. invoke reads the distance and the Google-style coordinates from the state, then builds
 * bounds from two points offset diagonally by that distance. Because it implements the function
 * type, the class can be passed wherever a function is expected.
 */
package via.rider.features.poi.zoom

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import via.rider.features.trip_details.usecase.zoom_padding.ZoomPaddingUseCase
import via.rider.features.zoom_button.MapElementsSizeAdapter
import via.rider.features.zoom_button.model.ZoomState

class PoiZoomCameraUpdater(mapElementsSizeAdapter: MapElementsSizeAdapter
) : ZoomPaddingUseCase(mapElementsSizeAdapter), (ZoomState.LocationWithDistance) -> (CameraUpdate?) {
 
    // Bounds whose corners lie `distance` away from the position, towards 135° and -45°
    private fun computeZoomBuonds(originalPosition: LatLng, distance: Double): CameraUpdate {
        val topLeft = SphericalUtil.computeOffset(
            originalPosition,
            distance,
            135.0
        )
        val bottomRight = SphericalUtil.computeOffset(
            originalPosition,
            distance,
            -45.0
        )

        // The 135° point lies south-east and the -45° point north-west. Mixing their coordinates
        // gives the south-west corner (southern latitude, western longitude) and the north-east
        // corner that LatLngBounds expects.
        val bounds = LatLngBounds(
            LatLng(topLeft.latitude, bottomRight.longitude),
            LatLng(bottomRight.latitude, topLeft.longitude)
        )

        // A padding of 0 lets the bounds reach the edges of the map view.
        return CameraUpdateFactory.newLatLngBounds(bounds, 0)
    }

    override fun invoke(zoomState: ZoomState.LocationWithDistance): CameraUpdate? {
        val distance = zoomState.distance
        val latLng = zoomState.location.googleStyleLatLng
        val cameraUpdate = computeZoomBuonds(latLng, distance)
        return cameraUpdate
    }
}
