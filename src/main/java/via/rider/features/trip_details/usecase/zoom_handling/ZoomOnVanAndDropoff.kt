/*
 * Frames the van, the drop-off point and the van route line in one zoom state. It takes the first
 * matching marker or polyline of each kind.
 */
package via.rider.features.trip_details.usecase.zoom_handling

import via.rider.features.map.InvisibleDropoffMarker
import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.van_route.model.VanMarker
import via.rider.features.van_route.model.VanRoutePolylineModel
import via.rider.features.zoom_button.model.InRideZoom
import via.rider.features.zoom_button.model.ZoomState
import via.rider.features.zoom_button.model.ZoomState.InRideZoomState
import via.rider.features.zoom_button.model.type.InRideZoomType

class ZoomOnVanAndDropoff : (MapElementsModelsContainer) -> ZoomState? {
    override fun invoke(mapElements: MapElementsModelsContainer): ZoomState? {
        var result: ZoomState? = null
        val vanLatLng = mapElements.markers.firstOrNull { it is VanMarker }?.latLng
        val dropoffLatLng = mapElements.markers.firstOrNull { it is InvisibleDropoffMarker }?.latLng
        // A missing van route polyline is tolerated and contributes no points.
        val polylineLatLngs =
            mapElements.polylines
                .firstOrNull { it is VanRoutePolylineModel }
                ?.latLngs ?: emptyList()

        // Both the van and drop-off markers are required. If either is missing the result is null,
        // whatever the polyline holds.
        if (vanLatLng != null && dropoffLatLng != null) {
            val allPoints =
                buildList {
                    add(vanLatLng)
                    add(dropoffLatLng)
                    addAll(polylineLatLngs)
                }
            result =
                InRideZoomState(
                    bounds = allPoints,
                    enter = InRideZoom(InRideZoomType.VAN_LOCATION),
                    exit = InRideZoom(InRideZoomType.VAN_AND_DROPOFF),
                )
        }
        return result
    }
}
