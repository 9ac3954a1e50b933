package via.rider.features.trip_details.usecase.zoom_padding

import com.google.android.gms.maps.CameraUpdate
import via.rider.features.map.LiveFixedRoutePathPolyline
import via.rider.features.map.LiveFixedRouteVehicleMarker
import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.zoom_button.MapElementsSizeAdapter

/**
 * Fits the whole trip: its route lines, segments and markers. The live vehicle and its approach
 * line move all the time, so they are left out to keep the camera still.
 */
class TripDetailsWholeRouteCameraUpdate(
    mapElementsSizeAdapter: MapElementsSizeAdapter,
) : ZoomPaddingUseCase(mapElementsSizeAdapter) {

    fun getCameraUpdate(mapElements: MapElementsModelsContainer, maxOffset: Int): CameraUpdate? {
        val points =
            mapElements.polylines.filterNot { it is LiveFixedRoutePathPolyline }.flatMap { it.latLngList } +
                mapElements.finalDestinations.flatMap { listOf(it.start, it.end) } +
                mapElements.markers.filterNot { it is LiveFixedRouteVehicleMarker }.map { it.latLng }
        return cameraUpdateFor(points, maxOffset)
    }
}
