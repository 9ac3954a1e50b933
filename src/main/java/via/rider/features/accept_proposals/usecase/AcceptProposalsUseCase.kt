package via.rider.features.accept_proposals.usecase

import via.rider.frontend.entity.ride.RideProposal
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesRideDetails
import via.rider.frontend.response.PrescheduledRecurringRideResponse
import via.rider.repository.PrescheduleRepository
import via.rider.repository.RideScheduleRepository

/**
 * Books the proposal the rider accepted, for the ride it was proposed for, in the series of the
 * schedule saved for it (as its validation sent); a failure (the server's APIError) is returned,
 * not thrown.
 */
class AcceptProposalsUseCase(
    private val prescheduleRepository: PrescheduleRepository,
    private val rideScheduleRepository: RideScheduleRepository = RideScheduleRepository.getInstance(),
) {
    suspend operator fun invoke(
        proposal: RideProposal,
        rideDetails: PrescheduledRecurringSeriesRideDetails?,
    ): Result<PrescheduledRecurringRideResponse> = runCatching {
        prescheduleRepository.bookProposal(proposal, rideDetails, prescheduleRepository.seriesDetails(rideScheduleRepository.getRideSchedule()))
    }
}
