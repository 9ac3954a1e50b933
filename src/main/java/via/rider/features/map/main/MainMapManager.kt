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

    fun currentMapLocation(): StateFlow<ViaLatLng?> = mapLocation.asStateFlow()

    /** The map screen reports where its camera rests. */
    fun onMapLocationChanged(location: ViaLatLng?) {
        if (location == null || location.isValid()) {
            mapLocation.value = location
        }
    }
}
