package via.rider.controllers.googlemap

import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

import java.lang.ref.WeakReference

import via.rider.activities.multileg.TripDetailsViewModel
import via.rider.components.map.EtaBubbleHelper
import via.rider.model.multileg.EtaMarkerData

import warwick.uni.R

/**
 * Draws a single ETA marker and a single route polyline, driven by the trip details LiveData.
 */
class EtaOverlay(activity: AppCompatActivity,
                 googleMap: GoogleMap,
                 googleMapController: GoogleMapController,
                 private val tripDetails: TripDetailsViewModel)
    : BaseMapController(activity, googleMap) {

    /**
     * Weak references so this overlay does not keep the activity or map alive.
     */
    private val activityRef: WeakReference<AppCompatActivity> = WeakReference(activity)
    private val mapRef: WeakReference<GoogleMap> = WeakReference(googleMap)
    private val iconFactory = EtaMarkerIconFactory(activity) // Creates the ETA marker icons
    private val mapState: MarkerAnimationController = googleMapController.getMarkerAnimationController()
    private var etaPolyline: Polyline? = null // Reference to the last route polyline
    var bubbleHelper: EtaBubbleHelper? = null
        private set
    private val lifecycleObserver = EtaLifecycleObserver(tripDetails, this)
    private var etaMarker: Marker? = null // Marker showing the ETA

    val etaMarkerId: String?
        get() {
            return etaMarker?.id
        }

    /**
     * All observers are tied to the activity lifecycle.
     */
    init {
        activity.lifecycle.addObserver(lifecycleObserver)
        googleMapController.getCameraState().zoom.observe(activity) {
            tripDetails.onZoomChanged(it)
        }
        tripDetails.routeUiModelState.observe(activity) {
            this.updateEta(it)
        }
        tripDetails.getZoomVisibleState().observe(activity) { visible -> setEtaBubbleVisible(visible) }
    }

    // Refresh UI whenever a new ETA arrives.
    fun updateEta(eta: EtaMarkerData?) {
        if (eta == null) {
            // No ETA: remove the marker and its route.
            removeEtaMarker()
            removeEtaPolyline()
        } else {
            // Otherwise render the marker and route of the given ETA.
            val activity = activityRef.get() ?: return
            updateEtaMarker(activity, eta)
            drawEtaRoute(eta, activity)
            // Visibility is applied again here because the marker may not have existed when
            // zoomVisibleState last fired.
            val visible = tripDetails.getZoomVisibleState().value
            if (visible != null) {
                setEtaBubbleVisible(visible)
            }
        }
    }

    // Show or hide the ETA bubble of the marker.
    private fun setEtaBubbleVisible(showEtaBubble: Boolean) {
        val marker = etaMarker
        if (showEtaBubble) {
            marker?.showInfoWindow()
        } else {
            marker?.hideInfoWindow()
        }
    }

    // Remove the ETA marker from the map.
    private fun removeEtaMarker() {
        etaMarker?.remove()
        etaMarker = null
    }

    // Remove the ETA polyline from the map.
    private fun removeEtaPolyline() {
        etaPolyline?.remove()
        etaPolyline = null
    }

    // Create the ETA marker, or update its icon and move it to the new position.
    private fun updateEtaMarker(activity: AppCompatActivity, eta: EtaMarkerData) {
        // A new helper is created on every update and replaces the previous one.
        bubbleHelper = EtaBubbleHelper(activity, tripDetails)
        if (etaMarker == null) {
            // If the map reference is gone, the marker stays null and the next update tries again.
            etaMarker = mapRef.get()?.addMarker(
                MarkerOptions()
                    .position(eta.location.googleStyleLatLng)
                    .icon(iconFactory.createIcon(eta.label, eta.color))
                    .anchor(0.5f, 0.5f))
        } else {
            etaMarker?.apply {
                setIcon(iconFactory.createIcon(eta.label, eta.color))
                // 12000 ms is outside the animator's accepted range, so this move runs over 10000
                // ms without rotation.
                mapState.animateMarker(
                    this,
                    eta.location.googleStyleLatLng,
                    false,
                    12000L,
                    null)
            }
        }
    }

    // Draw the ETA route polyline if the ETA has route points.
    private fun drawEtaRoute(eta: EtaMarkerData, activity: AppCompatActivity) {
        // Without route points, the previous polyline is kept. Otherwise it is removed first, so
        // at most one exists.
        eta.routePoints?.let { polylinePoints ->
            removeEtaPolyline()
            googleMap.apply {
                etaPolyline =
                    addPolyline(
                        PolylineOptions()
                            .addAll(polylinePoints.map { it.googleStyleLatLng })
                            .color(ColorUtils.setAlphaComponent(eta.color, 102))
                            .width(activity.resources.getDimension(R.dimen.polyline_width)),
                    )
            }
        }
    }

}
