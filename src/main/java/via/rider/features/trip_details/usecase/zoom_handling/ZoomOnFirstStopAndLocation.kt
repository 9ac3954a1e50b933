/*
 * Builds a zoom state that frames the rider's current location together with the first stop
 * location found in the trip route items. It yields null when no item supplies a location or when
 * no city info is available.
 */
package via.rider.features.trip_details.usecase.zoom_handling

import via.rider.features.city.CityManager
import via.rider.features.location.usecase.CurrentLocationResolver
import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.trip_details.model.TripLeg
import via.rider.features.trip_details.model.TripRouteLegItem2
import via.rider.features.trip_details.model.TripRouteUIModel
import via.rider.features.zoom_button.model.MultiLegZoom
import via.rider.features.zoom_button.model.ZoomState
import via.rider.features.zoom_button.model.ZoomState.InRideZoomState
import via.rider.features.zoom_button.model.type.MultiLegZoomType

class ZoomOnFirstStopAndLocation(
    private val cityManager: CityManager,
    private val getLastKnownOrCityLocationUseCase: CurrentLocationResolver,
) : (TripRouteUIModel, MapElementsModelsContainer) -> ZoomState? {
    override fun invoke(
        model: TripRouteUIModel,
        mapElements: MapElementsModelsContainer,
    ): ZoomState? {
        var result: ZoomState? = null
        // Items are scanned in order and the first non-null point wins: a TripLeg's first route
        // point or a TripRouteLegItem2's location. Other item types are skipped. For example, a
        // TripLeg with null routePoints followed by a TripRouteLegItem2 gives that item's
        // location.
        val stopLocation =
            model.items.firstNotNullOfOrNull { item ->
                when (item) {
                    is TripLeg -> item.routePoints?.firstOrNull()
                    is TripRouteLegItem2 -> item.location
                    else -> null
                }
            }
        if (stopLocation == null) return null
        // The current location is resolved only when city info exists. Without it the result stays
        // null even though a stop was found.
        if (cityManager.getCityInfo() != null) {
            val riderCurrentLocation = getLastKnownOrCityLocationUseCase.resolve()
            // Enter names the route zoom type and exit this strategy's own type, mirroring the
            // pair ZoomOnRoute returns.
            result =
                InRideZoomState(
                    bounds = listOf(riderCurrentLocation, stopLocation),
                    enter = MultiLegZoom(MultiLegZoomType.ROUTE),
                    exit = MultiLegZoom(MultiLegZoomType.LOCATION),
                )
        }

        return result
    }
}
