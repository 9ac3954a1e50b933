package via.rider.features.map.main

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import via.rider.frontend.entity.location.ViaLatLng

/**
 * What the app knows of the main map outside the map screen: the location the camera looks at.
 * Null until the map has shown a location.
 */
class MainMapManager {

    private val mapLocation = MutableStateFlow<ViaLatLng?>(null)
    private var zoomLevel = DEFAULT_ZOOM_LEVEL

    fun currentMapLocation(): StateFlow<ViaLatLng?> = mapLocation.asStateFlow()

    /** Same as [currentMapLocation]: the location at the camera's center. */
    fun getMapCenter(): StateFlow<ViaLatLng?> = currentMapLocation()

    /** The camera's last reported zoom, or the default zoom before any report. */
    fun getZoomLevel(): Float = zoomLevel

    /** Asks for the given zoom; it is the zoom level until the camera reports another. */
    fun setZoomLevel(zoom: Float) {
        zoomLevel = zoom
    }

    /** The map screen reports the camera's zoom when it rests. */
    fun onZoomLevelChanged(zoom: Float) {
        zoomLevel = zoom
    }

    /** The map screen reports where its camera rests. */
    fun onMapLocationChanged(location: ViaLatLng?) {
        if (location == null || location.isValid()) {
            mapLocation.value = location
        }
    }

    companion object {
        const val DEFAULT_ZOOM_LEVEL = 15f
    }
}
