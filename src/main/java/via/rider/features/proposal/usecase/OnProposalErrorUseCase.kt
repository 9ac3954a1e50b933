package via.rider.features.proposal.usecase

import via.rider.RiderApplication
import via.rider.features.booking_flow.usecases.BookingFlowEntrypoint
import via.rider.features.common.drawer.DrawerRouter
import via.rider.features.timeslots.ui.ReselectTimeslotDrawerScreen
import via.rider.features.timeslots.viewmodel.HomePrescheduleTimeslotsViewModel
import via.rider.infra.frontend.error.APIError
import warwick.uni.R

/**
 * Shows the announcement a proposal request failed with in the reselect drawer: the rider either
 * cancels the prebooking or picks another timeslot.
 */
class OnProposalErrorUseCase(
    private val drawerRouter: DrawerRouter,
) {

    /** True when [apiError] carried an announcement and it was shown; false leaves the error to the caller. */
    fun handle(
        homePrescheduleTimeslotsViewModel: HomePrescheduleTimeslotsViewModel,
        apiError: APIError,
    ): Boolean {
        val announcement = apiError.announcement ?: return false
        val context = RiderApplication.getInstance()
        drawerRouter.show(
            ReselectTimeslotDrawerScreen(
                BookingFlowEntrypoint.UnavailableProposalTimeslot,
                title = announcement.title.orEmpty(),
                subtitle = announcement.body.orEmpty(),
                primaryButtonText = context.getString(R.string.cancel),
                secondaryButtonText = context.getString(R.string.proposal_error_pick_another_time),
                onBack = homePrescheduleTimeslotsViewModel::cancelFlow,
            ),
        )
        return true
    }
}
