/*
 * Zooms on the van alone, using the position of the first VanMarker among the map markers as a
 * single-point bound, and returns null when no such marker exists.
 */
package via.rider.features.trip_details.usecase.zoom_handling

import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.van_route.model.VanMarker
import via.rider.features.zoom_button.model.InRideZoom
import via.rider.features.zoom_button.model.ZoomState
import via.rider.features.zoom_button.model.ZoomState.InRideZoomState
import via.rider.features.zoom_button.model.type.InRideZoomType

class ZoomOnVan : (
    MapElementsModelsContainer,
) -> ZoomState? {
    override fun invoke(mapElements: MapElementsModelsContainer): ZoomState? {
        var result: ZoomState? = null
        val vanLatLng = mapElements.markers.firstOrNull { it is VanMarker }?.latLng
        if (vanLatLng != null) {
            // Enter names VAN_AND_DROPOFF and exit VAN_LOCATION, the reverse of the pair
            // ZoomOnVanAndDropoff returns.
            result =
                InRideZoomState(
                    bounds = listOf(vanLatLng),
                    enter = InRideZoom(InRideZoomType.VAN_AND_DROPOFF),
                    exit = InRideZoom(InRideZoomType.VAN_LOCATION),
                )
        }
        return result
    }
}
