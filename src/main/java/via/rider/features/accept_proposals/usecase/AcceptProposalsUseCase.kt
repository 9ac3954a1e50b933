package via.rider.features.accept_proposals.usecase

import via.rider.frontend.entity.ride.RideProposal
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesRideDetails
import via.rider.frontend.response.PrescheduledRecurringRideResponse
import via.rider.repository.PrescheduleRepository

/**
 * Books the proposal the rider accepted, for the ride it was proposed for; a failure (the
 * server's APIError) is returned, not thrown.
 */
class AcceptProposalsUseCase(
    private val prescheduleRepository: PrescheduleRepository,
) {
    suspend operator fun invoke(
        proposal: RideProposal,
        rideDetails: PrescheduledRecurringSeriesRideDetails?,
    ): Result<PrescheduledRecurringRideResponse> = runCatching {
        prescheduleRepository.bookProposal(proposal, rideDetails)
    }
}
