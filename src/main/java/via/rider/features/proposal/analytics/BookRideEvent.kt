/*
 * Builds the "BookRide" transaction event, which needs operational consent and goes to Mixpanel,
 * Appsflyer and Braze. Its constructor first copies every key–value pair from the two shared
 * proposal data objects. It then adds the booking-specific fields as text, and leaves out the
 * timestamp, proposal UUID and currency when they are null.
 */
package via.rider.features.proposal.analytics

import via.analytics.events.EventType
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.statemachine.analytics.events.proposal.CommonAcceptProposalAnalyticsData
import via.rider.statemachine.analytics.events.proposal.CommonProposalAnalyticsData
import via.sdk.consentmanager.ConsentType

/**
 * Analytics event tracking when a ride is booked.
 *
 * Combines common proposal data with accept-flow-specific fields.
 */
class BookRideEvent(
    commonProposalAnalyticsData: CommonProposalAnalyticsData,
    commonAcceptProposalAnalyticsData: CommonAcceptProposalAnalyticsData,
    bookingRequestCountForSession: Int,
    proposedPickupTimestamp: Double?,
    isRecurring: Boolean,
    isIntermodal: Boolean,
    isPrebooking: Boolean,
    totalViaLegs: Int,
    totalLegs: Int,
    proposalUuid: String?,
    currency: String?,
) : BaseAnalyticsEvent(
        setOf(
            ConsentType.OPERATIONAL
        ),
        setOf(
            AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Appsflyer, AnalyticsProviderType.Braze
        )
    ) {
    override fun getName() = "BookRide"
    override fun getType(): EventType = EventType.Transaction

    init {
        // The shared proposal parameters are added first, then the accept-flow ones, then the
        // booking fields below.
        commonProposalAnalyticsData.getAnalyticsParameters().forEach { (key, value) ->
            addParameter(key, value)
        }
        commonAcceptProposalAnalyticsData.getAnalyticsParameters().forEach { (key, value) ->
            addParameter(key, value)
        }

        // The session counter is sent as decimal text, so 3 becomes "3".
        addParameter("request_counter", bookingRequestCountForSession.toString())
        if (proposedPickupTimestamp != null) {
            // Double.toString uses scientific notation from 10^7 upward, so 1700000000.0 is sent
            // as "1.7E9".
            addParameter("proposed_pickup_timestamp", proposedPickupTimestamp.toString())
        }

        // Booleans are sent as "true" or "false".
        addParameter("is_recurring_ride", isRecurring.toString())
        addParameter("is_intermodal", isIntermodal.toString())
        addParameter("is_prebooking", isPrebooking.toString())
        addParameter("total_legs", totalLegs.toString())
        addParameter("total_via_legs", totalViaLegs.toString())

        // A null UUID or currency leaves its key out entirely instead of sending an empty value.
        if (proposalUuid != null) addParameter("proposal_uuid", proposalUuid)
        if (currency != null) addParameter("ride_cost_currency", currency)
    }
}
