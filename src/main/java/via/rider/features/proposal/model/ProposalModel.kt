package via.rider.features.proposal.model

import via.rider.frontend.entity.ride.RideProposal
import via.rider.frontend.entity.ride.recurring.LegPreview
import via.rider.viewmodel.mapactivity.entities.OriginSelection

/**
 * A bookable proposal as shown in the proposal list, built by ProposalMapper from one
 * [RideProposal] of a validation response.
 */
data class ProposalModel(
    val proposalId: ProposalId,
    val requestId: String?,
    val proposalType: String?,
    val rideProposal: RideProposal,
    val origin: OriginSelection?,
    val destination: OriginSelection?,
    val legsPreview: List<LegPreview>,
    val labels: List<LegLabel>,
    val price: String?,
    val button: ProposalButtonModel,
    val prescheduledRideId: Long? = null,
    val originBoundingRadius: Double? = null,
    val boundingRadius: Double? = null,
) : ProposalItem
