package via.rider.controllers.googlemap

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import via.rider.interfaces.controller.RouteUpdateListener

/**
 * Moves markers smoothly to new positions. One animator per marker, so moving one marker does not
 * cancel the animation of another; each animator reports progress to [googleMapController].
 */
class MarkerAnimationController(private val googleMapController: GoogleMapController) {

    private val animators = mutableMapOf<String, MarkerAnimator>()

    fun animateMarker(
        marker: Marker,
        targetLocation: LatLng,
        rotateMarkerByBearing: Boolean,
        duration: Long,
        listener: RouteUpdateListener?,
    ) {
        animators.getOrPut(marker.id) { MarkerAnimator(googleMapController) }
            .animateMarker(marker, targetLocation, rotateMarkerByBearing, duration, listener)
    }

    /** Stops every running animation; markers stay where they are. */
    fun cancelAll() {
        animators.values.forEach { it.handler.removeCallbacksAndMessages(null) }
        animators.clear()
    }
}
