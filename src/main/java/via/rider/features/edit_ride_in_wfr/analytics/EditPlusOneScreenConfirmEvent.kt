/*
 * Builds the analytics event for confirming the edit of passengers and extra items, tagged with
 * the operational consent type. It carries the same parameters as the screen's impression and
 * cancel events. Everything is set once in the init block: the ids, the orig/new counts, the
 * cleaned prices and a timestamp.
 */
package via.rider.features.edit_ride_in_wfr.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.passengers_and_luggage.analytics.PassengersAndLuggageAnalyticsData
import via.sdk.consentmanager.ConsentType

internal class EditPlusOneScreenConfirmEvent(
    private val riderId: String?,
    private val rideId: Long?,
    private val flowId: String,
    private val passengersAndLuggageAnalyticsData: PassengersAndLuggageAnalyticsData,
    private val origPrice: String?,
    private val newPrice: String,
) : BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {
    init {
        parameters.let {
            it["event_version"] = "1"
            it["flow_id"] = flowId
            it["rider_id"] = riderId
            // A null rideId is stored as the text "null".
            it["ride_id"] = rideId.toString()

            it["orig_riders"] = passengersAndLuggageAnalyticsData.origRiders
            it["new_riders"] = passengersAndLuggageAnalyticsData.newRiders
            it["orig_extra_items"] = passengersAndLuggageAnalyticsData.origExtraItems
            it["new_extra_items"] = passengersAndLuggageAnalyticsData.newExtraItems
            it["orig_plus_one_types"] = passengersAndLuggageAnalyticsData.origPlusOneTypes
            it["new_plus_one_types"] = passengersAndLuggageAnalyticsData.newPlusOneTypes

            // A null origPrice leaves the orig_price key absent; a price such as "€9.90" is kept
            // as "9.90".
            origPrice?.run { it["orig_price"] = this.filter { ch -> ch.isDigit() || ch == '.'} }

            // The same filter applies to newPrice, so "1,234.00" is stored as "1234.00".
            it["new_price"] = newPrice.filter { it.isDigit() || it == '.' }
            it["client_ts"] = System.currentTimeMillis().toString()
        }
    }

    override fun getName(): String =
        "edit_plusone_screen_confirm"
}
