/*
 * Builds the analytics event for a click on a proposal's show-route control, which needs analytics
 * consent. The init block first derives a ride type, then fills the parameters from the proposal
 * container, the optional position data and the click flags. Every read from the proposal is
 * null-safe, so a null container puts null values into the map instead of failing.
 */
package via.rider.features.proposal.analytics

import via.analytics.tracker.event.AnalyticsBooleanType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.analytics.tracker.event.BooleanFormatter
import via.rider.frontend.entity.ride.RideProposalContainer
import via.rider.frontend.entity.ride.RideSupplier
import via.sdk.consentmanager.ConsentType

class ClickShowRouteButtonAnalyticsEvent(
    currentProposal: RideProposalContainer?,
    analyticsData: AnalyticsProposalData?,
    clickType: ProposalClickType,
    isRecurringRide: Boolean,
    isPrebooking: Boolean
) : BaseAnalyticsEvent(consentTypes = setOf(ConsentType.ANALYTICS)) {
    override fun getName(): String = "public_transport_show_route_click"

    init {
        // An empty proposalType is treated like a missing one. For example, "" with a
        // PUBLIC_TRANSPORT supplier gives "public_transport", and a null or any other supplier
        // gives "via".
        val proposal = currentProposal?.proposal

        // Without a proposal type, fall back to the ride supplier.
        val proposalRideType = proposal?.proposalType.takeUnless { it.isNullOrEmpty() }
            ?: if (currentProposal?.rideSupplier == RideSupplier.PUBLIC_TRANSPORT) {
                "public_transport"
            } else {
                "via"
            }

        parameters.putAll(object : HashMap<String, String?>() {
            init {
                // The timestamp is taken when the event object is constructed, in epoch
                // milliseconds.
                put("client_ts", System.currentTimeMillis().toString())             // time on the user's device
                put("title_text", currentProposal?.rideCategoryLabel)
                put("proposal_id", currentProposal?.proposal?.proposalId?.toString())
                put("proposal_uuid", currentProposal?.proposal?.proposalUUID)
                put("proposal_ride_type", proposalRideType)
                put("cta_name", currentProposal?.callToActionButtonText)

                // The position and count keys are added only when analytics data is present;
                // without it these keys are absent rather than null.
                analyticsData?.let {
                    put("proposal_section", it.proposalSection)
                    put("proposal_position", it.proposalPosition.toString())
                    put("proposal_position_in_section", it.proposalPositionInSection.toString())
                    put("total_proposals_options", it.totalProposalsOptions.toString())
                    put("total_section_proposals_options", it.totalSectionProposalsOptions.toString())
                }

                // Sends the string stored on the enum constant, for example
                // "show_route_button_click".
                put("click_type", clickType.analyticsValue)

                // The flags go through BooleanFormatter in its StringBoolean style rather than
                // Kotlin's toString().
                put("is_recurring_ride", BooleanFormatter.format(isRecurringRide, AnalyticsBooleanType.StringBoolean))
                put("is_prebooking", BooleanFormatter.format(isPrebooking, AnalyticsBooleanType.StringBoolean))
            }
        })
    }
}
