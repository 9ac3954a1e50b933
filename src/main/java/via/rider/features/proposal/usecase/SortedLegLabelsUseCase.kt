package via.rider.features.proposal.usecase

import via.rider.features.proposal.model.LegLabel
import via.rider.frontend.entity.ride.RideProposal

class SortedLegLabelsUseCase(private val getRemoteLabelsUseCase: RemoteLabelsUseCase) {
    /**
     * sortedWith is stable, so labels with equal orderIndex keep the iteration order of the set
     * returned by getLabels.
     */
    class OrderIndexComparator : Comparator<LegLabel> {
        override fun compare(left: LegLabel, right: LegLabel): Int {
            return compareValues(left.orderIndex, right.orderIndex)
        }
    }

    /**
     * Returns the labels of the given ride proposal sorted by [LegLabel.orderIndex].
     *
     * @param rideProposal The ride proposal containing leg labels information.
     *
     * @return A list of [LegLabel] sorted by their order index.
     */
    fun getSortedLabels(rideProposal: RideProposal): List<LegLabel> =
        getRemoteLabelsUseCase.getLabels(rideProposal).sortedWith(OrderIndexComparator())
}
