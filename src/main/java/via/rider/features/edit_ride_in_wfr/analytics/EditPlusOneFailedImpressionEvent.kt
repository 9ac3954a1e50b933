/*
 * Builds the analytics event recorded when the failed-edit notice for passengers and extra items
 * is shown, tagged with the operational consent type. All parameters are written once in the init
 * block.
 */
package via.rider.features.edit_ride_in_wfr.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.passengers_and_luggage.analytics.PassengersAndLuggageAnalyticsData
import via.sdk.consentmanager.ConsentType

internal class EditPlusOneFailedImpressionEvent(
    private val riderId: String?,
    private val rideId: Long?,
    private val flowId: String,
    private val analyticsInfo: PassengersAndLuggageAnalyticsData,
) : BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {
    init {
        parameters.let {
            it["event_version"] = "1"
            it["flow_id"] = flowId
            it["rider_id"] = riderId
            // A null rideId is stored as the text "null" rather than failing.
            it["ride_id"] = rideId.toString()

            // The three orig/new pairs are copied unchanged from the shared analytics data.
            it["orig_riders"] = analyticsInfo.origRiders
            it["new_riders"] = analyticsInfo.newRiders
            it["orig_extra_items"] = analyticsInfo.origExtraItems
            it["new_extra_items"] = analyticsInfo.newExtraItems
            it["orig_plus_one_types"] = analyticsInfo.origPlusOneTypes
            it["new_plus_one_types"] = analyticsInfo.newPlusOneTypes
        }
    }

    override fun getName(): String =
        "edit_plusone_failed_impression"
}
