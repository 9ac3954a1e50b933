package via.rider.features.trip_details.usecase.zoom_padding

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import via.rider.features.zoom_button.MapElementsSizeAdapter
import via.rider.frontend.entity.location.ViaLatLng

/** Centres the map on the van (the first point of the zoom state) at street zoom, following it. */
class TripDetailsVanLocationCameraUpdate(
    mapElementsSizeAdapter: MapElementsSizeAdapter,
) : ZoomPaddingUseCase(mapElementsSizeAdapter), (List<ViaLatLng>) -> CameraUpdate? {

    override fun invoke(points: List<ViaLatLng>): CameraUpdate? =
        points.firstOrNull()?.let { CameraUpdateFactory.newLatLngZoom(it.googleStyleLatLng, VAN_ZOOM) }

    companion object {
        private const val VAN_ZOOM = 17f
    }
}
