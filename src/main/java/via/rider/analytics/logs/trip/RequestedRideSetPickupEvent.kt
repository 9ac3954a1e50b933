/*
 * Builds the "requested ride - set pickup" analytics event under operational consent from the
 * chosen origin. It looks up the service area polygon that contains the origin and records its
 * coordinates and how it was selected. It follows the same rules as the dropoff event, except that
 * a null selection type is stored as null rather than as a NotAvailable name.
 */
package via.rider.analytics.logs.trip

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.service_area.ServiceAreaLookup
import via.rider.features.service_area.module.ServiceAreaModule2
import via.rider.features.service_area.usecase.GetPolygonByLocationUseCase
import via.rider.model.LocationTypeLabels
import via.rider.model.SearchEntryPoint
import via.rider.model.SuggestionSource
import via.rider.viewmodel.mapactivity.entities.OriginSelection
import via.sdk.consentmanager.ConsentType

class RequestedRideSetPickupEvent(origin: OriginSelection): BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {
    /**
     * Declared above init so it exists when the polygon lookup in init runs.
     */
    private val serviceAreaUseCase: GetPolygonByLocationUseCase = GetPolygonByLocationUseCase(ServiceAreaModule2.getServiceAreaModule())
    override fun getName(): String {
        return "requested ride - set pickup"
    }

    init {
        val polygon = serviceAreaUseCase.execute(ServiceAreaLookup.fromLatLng(origin.latLng), true)
        // "-1" is written when the lookup returns no polygon.
        val originGeoId = polygon?.id?.toString() ?: "-1"

        parameters["origin_polygon_id"] = originGeoId
        parameters["origin_lat"] = origin.latLng.lat.toString()
        parameters["origin_long"] = origin.latLng.lng.toString()
        parameters["pickup_selection_option"] = origin.selectionOption.analyticsName
        val searchType = if (origin.selectionOption == SearchEntryPoint.PoiCategories
            && origin.selectionType == SuggestionSource.Poi){
            "poi"
        }else{
            origin.selectionType?.analyticsName
        }
        parameters["pickup_selection_type"] = searchType
        parameters["pickup_favorite_label"] = LocationTypeLabels.toLabel((origin.selectionType as? SuggestionSource.Favorites)?.type)
    }
}
