package via.rider.features.home_search_screen.usecase

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import via.rider.features.trip_details.usecase.zoom_padding.ZoomPaddingUseCase
import via.rider.features.zoom_button.MapElementsSizeAdapter
import via.rider.features.zoom_button.model.ZoomState

/**
 * The home search screen's zoom on a single point: the camera centres on the point's location at
 * the point's own zoom level.
 */
class HomeSearchUseCase(
    mapElementsSizeAdapter: MapElementsSizeAdapter,
) : ZoomPaddingUseCase(mapElementsSizeAdapter), (ZoomState.Point) -> CameraUpdate? {

    override fun invoke(zoomState: ZoomState.Point): CameraUpdate? =
        CameraUpdateFactory.newLatLngZoom(
            zoomState.location.googleStyleLatLng,
            zoomState.zoomLevel.toFloat()
        )
}
