package via.rider.features.dialog

import android.content.res.Resources
import via.rider.features.common.drawer.DrawerRouter
import via.rider.features.deeplinks.repository.DeeplinkRepository
import via.rider.features.dialog.models.ActionDialog
import via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository
import via.rider.frontend.error.InvalidTimeError
import via.rider.infra.frontend.error.APIError
import via.rider.infra.logging.ViaLogger
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.proposal.ClickCancelPrescheduleProposalButtonEvent
import via.statemachine.Event
import warwick.uni.R

/**
 * Shows the proposal flow's error dialogs and, where the proposal can no longer go on, takes the
 * rider back to the home search with the flow's selections cleared.
 */
class ProposalNavigator(
    private val drawerRouter: DrawerRouter,
    private val dialogManager: DialogManager,
    private val resources: Resources,
    private val tripStateMachine: TripStateMachine,
    private val proposalFlowHelperRepository: ProposalFlowHelperRepository,
    private val deeplinkRepository: DeeplinkRepository,
) {
    private val logger = ViaLogger.getLogger(ProposalNavigator::class.java)

    /**
     * The server's message (or the generic one). A ride-capping error ends the proposal flow; any
     * other takes the rider back to the trip's addresses, to change the trip.
     */
    fun showApiError(apiError: APIError, isRidecapping: Boolean) {
        logger.warning("Proposal API error (ride capping: $isRidecapping)", apiError)
        showDialog(
            tag = PROPOSAL_ERROR_TAG,
            message = apiError.message?.takeIf { it.isNotBlank() } ?: resources.getString(R.string.error_server),
            onDismiss = if (isRidecapping) ::backToHome else ::backToTrip,
        )
    }

    /**
     * An unexpected failure: the generic dialog, then back to the home search.
     */
    fun onGenericError(error: Throwable?) {
        logger.warning("Proposal generic error", error)
        showDialog(GENERIC_ERROR_TAG, resources.getString(R.string.error_server), ::backToHome)
    }

    /**
     * The chosen time is no longer valid; the rider picks the time again.
     */
    fun showInvalidTimeError(error: InvalidTimeError) {
        showDialog(
            tag = INVALID_TIME_TAG,
            message = error.message?.takeIf { it.isNotBlank() } ?: resources.getString(R.string.error_server),
            onDismiss = { proposalFlowHelperRepository.reset() },
        )
    }

    fun showError(e: Exception) {
        if (e is APIError) showApiError(e, false) else onGenericError(e)
    }

    private fun showDialog(tag: String, message: String, onDismiss: (() -> Unit)?) {
        dialogManager.showDialog(
            ActionDialog(
                tag = tag,
                isSingletonDialog = true,
                message = message,
                primaryButtonText = resources.getString(android.R.string.ok),
                onPrimaryButtonClick = {},
                onDismissed = onDismiss,
            ),
        )
    }

    private fun backToHome() {
        logger.debug("Leaving the proposal flow")
        deeplinkRepository.clearProcessing()
        proposalFlowHelperRepository.reset()
        backToTrip()
        drawerRouter.showHomeSearch()
    }

    /** Leaves the proposal flow for the address state kept when it started, as cancelling it does. */
    private fun backToTrip() {
        tripStateMachine.dispatch(Event.Builder(ClickCancelPrescheduleProposalButtonEvent::class.java))
    }

    companion object {
        private const val PROPOSAL_ERROR_TAG = "proposal_error"
        private const val GENERIC_ERROR_TAG = "proposal_generic_error"
        private const val INVALID_TIME_TAG = "proposal_invalid_time"
    }
}
