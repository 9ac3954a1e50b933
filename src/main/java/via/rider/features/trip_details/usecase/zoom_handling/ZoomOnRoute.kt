/*
 * Computes a zoom state whose bounds cover the trip drawn on the map: polyline points, final
 * destination endpoints and marker positions. It returns null when none of these contribute a
 * point.
 */
package via.rider.features.trip_details.usecase.zoom_handling

import via.rider.features.map.LiveFixedRoutePathPolyline
import via.rider.features.map.LiveFixedRouteVehicleMarker
import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.trip_details.model.TripRouteUIModel
import via.rider.features.zoom_button.model.MultiLegZoom
import via.rider.features.zoom_button.model.ZoomState
import via.rider.features.zoom_button.model.ZoomState.InRideZoomState
import via.rider.features.zoom_button.model.type.MultiLegZoomType

class ZoomOnRoute : (
    TripRouteUIModel,
    MapElementsModelsContainer,
) -> ZoomState? {
    override fun invoke(
        model: TripRouteUIModel,
        mapElements: MapElementsModelsContainer,
    ): ZoomState? {
        var result: ZoomState? = null
        // LiveFixedRoutePathPolyline lines are left out of the bounds, and every point of each
        // remaining polyline is included.
        val constantLatLngList =
            mapElements.polylines
                .filterNot { it is LiveFixedRoutePathPolyline }
                .flatMap { it.latLngs }
        // Each final destination adds exactly two points, its start and end, so two destinations
        // add four points.
        val dynamicLatLngList =
            mapElements.finalDestinations
                .flatMap { listOf(it.start, it.end) }
        val allLatLngs = constantLatLngList + dynamicLatLngList
        // LiveFixedRouteVehicleMarker markers are excluded the same way, and every other marker
        // adds its position.
        val markersLatLngs =
            mapElements.markers
                .filterNot { it is LiveFixedRouteVehicleMarker }
                .map { it.latLng }
        val allPoints = allLatLngs + markersLatLngs
        // Duplicate points are kept. Only an entirely empty point list yields null.
        if (allPoints.isNotEmpty()) {
            result =
                InRideZoomState(
                    bounds = allPoints,
                    enter = MultiLegZoom(MultiLegZoomType.LOCATION),
                    exit = MultiLegZoom(MultiLegZoomType.ROUTE),
                )
        }
        return result
    }
}
