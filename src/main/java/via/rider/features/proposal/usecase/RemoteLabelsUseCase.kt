package via.rider.features.proposal.usecase

import via.rider.features.proposal.model.LegLabel
import via.rider.frontend.entity.ride.RideProposal

class RemoteLabelsUseCase {

    /**
     * Retrieves the set of leg labels for the given ride proposal.
     *
     * @param rideProposal The ride proposal containing leg labels information.
     *
     * @return A set of [LegLabel] representing the labels of the ride proposal, or an empty set if none are found.
     */
    fun getLabels(rideProposal: RideProposal): Set<LegLabel> {
        val legsPreview = rideProposal.rideInfo.legsPreview ?: return emptySet()
        // Legs with null labels and strings that LegLabel.fromLabel maps to null are skipped.
        // toSet merges labels repeated across legs.
        return legsPreview
            .mapNotNull { it.labels }
            .flatten()
            .mapNotNull { LegLabel.fromName(it) }
            .toSet()
    }
}
