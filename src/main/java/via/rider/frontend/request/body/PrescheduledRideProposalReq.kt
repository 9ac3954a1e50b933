/*
 * Body for a prescheduled ride proposal. It extends PrescheduledRecurringSeriesRideReq with a
 * proposal UUID, a ride id and an optional account context, and passes every other argument to the
 * parent constructor. Its supported-feature list is fixed once, at construction, from the booking
 * feature toggles.
 */
package via.rider.frontend.request.body

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.entity.payment.AccountContext
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesDetails
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesRideDetails
import via.rider.repository.BookingFeatureToggles

/**
 * bookingFeatureToggles is only read in init and is never stored. accountContext is left out of
 * the JSON when it is null.
 */
class PrescheduledRideProposalReq(whosAsking: WhoAmI?, cityId: Long?,
                                  @get:JsonProperty("proposal_uuid")// The UUID of the proposal
                                  val proposalUUID: String?,
                                  @get:JsonProperty("prescheduled_ride_id") val prescheduledRideId: Long?, prescheduledRecurringSeriesRideDetails: PrescheduledRecurringSeriesRideDetails?,
                                  prescheduledRecurringSeriesDetails: PrescheduledRecurringSeriesDetails?, endTs: Long?, seriesExpirationTs: Long?,
                                  clientDetails: ClientDetails?, pickupNotes: String?, dropoffNotes: String?,
                                  @get:JsonProperty("account_context") @get:JsonInclude(JsonInclude.Include.NON_NULL) val accountContext: AccountContext?,
                                  bookingFeatureToggles: BookingFeatureToggles) : PrescheduledRecurringSeriesRideReq(whosAsking, cityId, prescheduledRecurringSeriesRideDetails, prescheduledRecurringSeriesDetails, endTs, seriesExpirationTs, clientDetails, pickupNotes, dropoffNotes) {

    init {
        val supportedFeatures: MutableList<String> = mutableListOf(
            "THIRD_PARTY")
        // With the toggle on, the list becomes ["THIRD_PARTY", "RECURRING_INTERMODAL"]; with it
        // off, the list stays ["THIRD_PARTY"].
        if(bookingFeatureToggles.enableRecurringInIntegratedTransit) {
            supportedFeatures.add("RECURRING_INTERMODAL")
        }
        // The list is mutable only so that the conditional add above can work; it is handed over
        // once, here.
        setSupportedFeatures(supportedFeatures)
    }

}
