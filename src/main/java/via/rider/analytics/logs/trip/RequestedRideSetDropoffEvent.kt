/*
 * Builds the requestedridesetdropoff analytics event under operational consent from the chosen
 * destination. It looks up the service area polygon that contains the destination and records the
 * coordinates and how the place was selected. It also reports the time elapsed on the shared user
 * engagement timer and then restarts that timer.
 */
package via.rider.analytics.logs.trip

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.service_area.ServiceAreaLookup
import via.rider.features.service_area.module.ServiceAreaModule2
import via.rider.features.service_area.usecase.GetPolygonByLocationUseCase
import via.rider.features.user_engagement.analytics.UserEngagementAnalytics
import via.rider.features.user_engagement.analytics.di.AnalyticsStateEntryPoint
import via.rider.model.LocationTypeLabels
import via.rider.model.SearchEntryPoint
import via.rider.model.SuggestionSource
import via.rider.viewmodel.mapactivity.entities.OriginSelection
import via.sdk.consentmanager.ConsentType

class RequestedRideSetDropoffEvent(destination: OriginSelection): BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {
    /**
     * These properties are declared above the init block so they are initialized before it runs;
     * moving them below would leave them unset when init uses them.
     */
    private val userEngagementAnalytics: UserEngagementAnalytics = AnalyticsStateEntryPoint.getEntryPoint().analyticsState
    private val serviceAreaUseCase: GetPolygonByLocationUseCase = GetPolygonByLocationUseCase(ServiceAreaModule2.getServiceAreaModule())
    override fun getName(): String {
        return "requestedridesetdropoff"
    }

    init {
        val polygon = serviceAreaUseCase.execute(ServiceAreaLookup.fromLatLng(destination.latLng), true)
        // "-1" is written when the lookup returns no polygon.
        val destinationGeoId = polygon?.id?.toString() ?: "-1"

        parameters["destination_polygon_id"] = destinationGeoId
        parameters["destination_lat"] = destination.latLng.lat.toString()
        parameters["destination_long"] = destination.latLng.lng.toString()
        parameters["dropoff_selection_option"] = destination.selectionOption.analyticsName

        val searchType = if (destination.selectionOption == SearchEntryPoint.PoiCategories
            && destination.selectionType == SuggestionSource.Poi){
            "poi"
        }else{
            // A null selection type falls back to the NotAvailable analytics name.
            destination.selectionType?.analyticsName?: SuggestionSource.NotAvailable.analyticsName
        }
        parameters["dropoff_selection_type"] = searchType
        parameters["dropoff_favorite_label"] = LocationTypeLabels.toLabel((destination.selectionType as? SuggestionSource.Favorites)?.type)
        // Reads the elapsed time before restarting, so the next measurement starts from this
        // dropoff event.
        parameters["time to set dropoff"] = userEngagementAnalytics.describeElapsedTime()
        userEngagementAnalytics.restartTimer()
    }
}
