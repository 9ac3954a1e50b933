package via.rider.features.trip_details.usecase.zoom_padding

import com.google.android.gms.maps.CameraUpdate
import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.zoom_button.MapElementsSizeAdapter
import via.rider.frontend.entity.location.ViaLatLng

/**
 * Fits the van, the dropoff and the van's route between them. The zoom state carries those
 * points; when it has none, the van and dropoff markers on the map are used.
 */
class TripDetailsVanAndDropoffCameraUpdateUseCase(
    mapElementsSizeAdapter: MapElementsSizeAdapter,
) : ZoomPaddingUseCase(mapElementsSizeAdapter) {

    fun getCameraUpdate(
        mapElements: MapElementsModelsContainer,
        points: List<ViaLatLng>,
        maxOffset: Int,
    ): CameraUpdate? {
        val boundsPoints = points.ifEmpty { mapElements.markers.map { it.latLng } }
        return cameraUpdateFor(boundsPoints, maxOffset)
    }
}
