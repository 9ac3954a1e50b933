/*
 * Shows a non-cancellable error dialog for a timeslot API error; pressing its button resets the
 * trip state machine, while dismissing it does nothing.
 */
package via.rider.features.timeslots.navigator

import android.content.res.Resources
import via.rider.features.dialog.DialogManager
import via.rider.features.dialog.models.ActionDialog
import via.rider.infra.frontend.error.APIError
import via.rider.statemachine.TripStateMachine
import warwick.uni.R

class TimeslotsNavigator(
    private val dialogManager: DialogManager,
    private val resources: Resources,
    private val tripStateMachine: TripStateMachine
) {
    /**
     * Dismissing is a no-op, so it leaves trip state untouched.
     */
    private val onDismisses: () -> Unit = {
    }

    private val onConfirmed: () -> Unit = {
        tripStateMachine.reset()
    }

    fun showError(apiError: APIError) {
        val title = resources.getString(R.string.app_name)
        // A null or blank message falls back to the generic server error text; a message of "  "
        // shows error_server.
        val message = apiError.message?.takeIf { it.isNotBlank() }
            ?: resources.getString(R.string.error_server)

        dialogManager.showDialog(
            ActionDialog(
                tag = "proposal_error",
                isCancellable = false,
                title = title,
                message = message,
                primaryButtonText = resources.getString(R.string.got_it),
                onDismissed = onDismisses,
                onPrimaryButtonClick = onConfirmed
            )
        )
    }
}
