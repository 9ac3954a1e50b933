/*
 * Moves a map marker in a straight line to a target location over time, using a Runnable that
 * reposts itself on a shared Handler every 25 ms. animateMarker measures the jump, clamps the
 * duration, cancels anything already queued on the handler and posts a new AnimationRunnable. Each
 * frame interpolates latitude and longitude linearly and moves the marker when the point lies on
 * the two-point path. It also reports the position and bearing to an optional RouteUpdateListener
 * and sends throttled MarkerAnimationEvent notices through the GoogleMapController.
 */
package via.rider.controllers.googlemap

import android.os.Handler
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil

import via.rider.eventbus.event.MarkerAnimationEvent
import via.rider.interfaces.controller.RouteUpdateListener
import via.rider.model.LatLngBearing
import via.rider.util.BearingUtils

class MarkerAnimator(val googleMapController: GoogleMapController) {
    /**
     * Handler() binds to the looper of the thread that builds this animator, so every frame runs
     * there; because the handler is shared, a new animation replaces the previous one.
     */
    val handler: Handler = Handler()

    fun animateMarker(
        marker: Marker,
        targetLocation: LatLng,
        rotateMarkerByBearing: Boolean,
        duration: Long,
        listener: RouteUpdateListener?,
    ) {
        val startLocation = marker.position
        val distMeter =
            SphericalUtil.computeDistanceBetween(
                targetLocation,
                startLocation,
            )
        // Moves of 2 metres or less are skipped, and the marker stays where it is.
        if (distMeter > 2) {
            val start = System.currentTimeMillis()
            val interpolator: Interpolator = LinearInterpolator()
            // Durations outside 1 to 11999 ms fall back to 10000 ms; for example, 12000 becomes
            // 10000 while 500 stays 500.
            val animationDuration =
                if (duration > 0 && duration < 12000) duration else 10000.toLong()
            val path = arrayListOf(marker.position, targetLocation)
            // Clears every pending callback on this handler, which stops an earlier animation
            // before this one starts.
            handler.removeCallbacksAndMessages(null)
            if (rotateMarkerByBearing) {
                // The rotation is set once, up front, to the bearing from the current position
                // toward the target.
                marker.rotation =
                    BearingUtils.computeBearing(marker.position, targetLocation).toFloat()
            }

            handler.post(AnimationRunnable(
                start, marker, targetLocation, this, interpolator,
                animationDuration, startLocation, path, listener
            ))
        }
    }

    private class AnimationRunnable(
        private val startTime: Long,
        private val marker: Marker?,
        private val targetLocation: LatLng,
        private val markerAnimator: MarkerAnimator,
        private val interpolator: Interpolator,
        private val duration: Long,
        private val startLocation: LatLng,
        private val path: ArrayList<LatLng>,
        private val listener: RouteUpdateListener?,
    ) : Runnable {
        private var lastEventTime = startTime
        override fun run() {
            if (marker == null || marker.position == targetLocation) {
                markerAnimator.handler.postDelayed(this, 25)
                return
            }
            val elapsed = System.currentTimeMillis() - startTime
            // t is the elapsed fraction, capped at 1; for example, 5000 ms of a 10000 ms run gives
            // 0.5, which places the marker midway.
            val t = (elapsed.toFloat() / duration).coerceAtMost(1f)
            val v = interpolator.getInterpolation(t)
            // Notify the map controller at most every two seconds while animating
            if (System.currentTimeMillis() - lastEventTime > 2000) {
                markerAnimator.googleMapController.postEvent(
                    MarkerAnimationEvent(false)
                )
                lastEventTime = System.currentTimeMillis()
            }
            val lat: Double =
                v * targetLocation.latitude + (1 - v) * startLocation.latitude
            val lng: Double =
                v * targetLocation.longitude + (1 - v) * startLocation.longitude
            val newLatLng = LatLng(lat, lng)
            // Uses a 0.1 metre tolerance against the start-to-target segment; a point off that
            // segment leaves the marker unmoved for this frame.
            if (PolyUtil.isLocationOnPath(newLatLng, path, false, 0.1)) {
                marker.position = newLatLng
                if (listener != null) {
                    val computedRoute = LatLngBearing(
                        newLatLng,
                        BearingUtils.computeBearing(marker.position, targetLocation).toFloat().toDouble()
                    )
                    listener.onRouteUpdated(computedRoute, null, null)
                }
            }
            // Once v reaches 1 the runnable stops reposting, and the animation ends.
            if (v < 1.0f) {
                markerAnimator.handler.postDelayed(this, 25)
            }
        }
    }
}
