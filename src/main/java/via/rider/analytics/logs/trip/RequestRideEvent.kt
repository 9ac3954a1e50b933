/*
 * Builds the Request ride analytics event for Mixpanel and Appsflyer under operational consent,
 * recording passenger count, remaining credit, origin and destination coordinates and how each end
 * was chosen. Missing numeric values are written as "N/A", and the pickup and dropoff sides follow
 * the same rules.
 */
package via.rider.analytics.logs.trip

import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.managers.ConcessionPlusOneResponseManager
import via.rider.model.LocationTypeLabels
import via.rider.model.SearchEntryPoint
import via.rider.model.SuggestionSource
import via.sdk.consentmanager.ConsentType

class RequestRideEvent(isFromDeeplink: Boolean = false, passengers: Int? = null,
                       viaOriginLatLng: ViaLatLng? = null,
                       pickupSelectionOption: SearchEntryPoint = SearchEntryPoint.NotAvailable,
                       pickupSelectionType: SuggestionSource = SuggestionSource.NotAvailable,
                       viaDestinationLatLng: ViaLatLng? = null,
                       dropOffSelectionOption: SearchEntryPoint = SearchEntryPoint.NotAvailable,
                       dropOffSelectionType: SuggestionSource = SuggestionSource.NotAvailable,
                       balanceRideCredit: Double?)
                    : BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL), setOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Appsflyer)) {
    override fun getName(): String {
        return "Request ride"
    }

    init{
        // Only favorite suggestions carry a type; any other source falls back to -1 before
        // LocationTypeLabels.toLabel turns it into a label.
        val requestType = pickupSelectionType as? SuggestionSource.Favorites
        val pickupFavoriteLabel = LocationTypeLabels.toLabel(requestType?.type ?: -1)
        val dropOffRequestType = dropOffSelectionType as? SuggestionSource.Favorites
        val dropOffFavoriteLabel = LocationTypeLabels.toLabel(dropOffRequestType?.type ?: -1)
        // Written as capitalized "True" or "False" text rather than Kotlin's lowercase Boolean
        // form.
        parameters["is_generated_by_deeplink"] = if (isFromDeeplink) "True" else "False"
        // Takes the passed count first, then the current value of the shared passenger count live
        // data, then "N/A"; for example passengers = null with a live value of 2 gives "2".
        parameters["n_passengers"] =  passengers?.toString()
            ?: ConcessionPlusOneResponseManager.getInstance().getPassengersCountLiveData().value?.toString() ?: "N/A"
        parameters["credit_remaining"] = balanceRideCredit?.toString() ?: "N/A"
        parameters["origin_lat"] = viaOriginLatLng?.lat?.toString() ?: "N/A"
        parameters["origin_long"] = viaOriginLatLng?.lng?.toString() ?: "N/A"
        parameters["pickup_selection_option"] = pickupSelectionOption.analyticsName
        // Reports "poi" only when a POI suggestion was picked from the POI categories entry point;
        // otherwise the selection type's own analytics name is used.
        parameters["pickup_selection_type"] = if (pickupSelectionOption == SearchEntryPoint.PoiCategories
            && pickupSelectionType == SuggestionSource.Poi) "poi"
            else pickupSelectionType.analyticsName
        parameters["pickup_favorite_label"] = pickupFavoriteLabel
        parameters["destination_lat"] =  viaDestinationLatLng?.lat?.toString() ?: "N/A"
        parameters["destination_long"] = viaDestinationLatLng?.lng?.toString() ?: "N/A"
        parameters["dropoff_selection_option"] = dropOffSelectionOption.analyticsName
        parameters["dropoff_selection_type"] = if(dropOffSelectionOption == SearchEntryPoint.PoiCategories
            && dropOffSelectionType == SuggestionSource.Poi) "poi"
            else dropOffSelectionType.analyticsName
        parameters["dropoff_favorite_label"] = dropOffFavoriteLabel
    }

}
