package via.rider.features.trip_details.usecase.zoom_padding

import com.google.android.gms.maps.CameraUpdate
import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.zoom_button.MapElementsSizeAdapter
import via.rider.frontend.entity.location.ViaLatLng

/** Fits the rider's location and the trip's first stop (the points of the zoom state). */
class TripDetailsFirstStopAndLocationCameraUpdate(
    mapElementsSizeAdapter: MapElementsSizeAdapter,
) : ZoomPaddingUseCase(mapElementsSizeAdapter) {

    fun getCameraUpdate(
        @Suppress("UNUSED_PARAMETER") mapElements: MapElementsModelsContainer,
        points: List<ViaLatLng>,
        maxOffset: Int,
    ): CameraUpdate? = cameraUpdateFor(points, maxOffset)
}
