/*
 * Holds a base proposal type together with its ride proposal container.
 */
package via.rider.features.proposal.model

import via.rider.frontend.entity.ride.RideProposalContainer

data class ExpiredProposalModel(
    val baseProposalType: BaseProposalType,
    val proposalContainer: RideProposalContainer,
)
