package via.rider.features.proposal.usecase

import via.rider.RiderApplication
import via.rider.features.booking_flow.usecases.BookingFlowEntrypoint
import via.rider.features.dialog.DialogManager
import via.rider.features.dialog.models.AnnouncementDialog
import via.rider.features.timeslots.viewmodel.HomePrescheduleTimeslotsViewModel
import via.rider.infra.frontend.error.APIError
import warwick.uni.R

/**
 * Shows the announcement a proposal request failed with: the rider either picks another timeslot
 * or cancels the prebooking.
 */
class OnProposalErrorUseCase(
    private val dialogManager: DialogManager,
) {

    /** True when [apiError] carried an announcement and it was shown; false leaves the error to the caller. */
    fun handle(
        homePrescheduleTimeslotsViewModel: HomePrescheduleTimeslotsViewModel,
        apiError: APIError,
    ): Boolean {
        val announcement = apiError.announcement ?: return false
        val context = RiderApplication.getInstance()
        dialogManager.showDialog(
            AnnouncementDialog(
                tag = TAG,
                title = announcement.title,
                message = announcement.body,
                primaryButtonText = context.getString(R.string.proposal_error_pick_another_time),
                onPrimaryButtonClick = {
                    homePrescheduleTimeslotsViewModel.onSecondaryButtonClick(
                        BookingFlowEntrypoint.UnavailableProposalTimeslot,
                    )
                },
                secondaryButtonText = context.getString(R.string.cancel),
                onSecondaryButtonClick = { homePrescheduleTimeslotsViewModel.cancelFlow() },
            ),
        )
        return true
    }

    private companion object {
        const val TAG = "proposal_error_announcement"
    }
}
