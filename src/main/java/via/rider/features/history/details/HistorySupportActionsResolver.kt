/*
 * Decides the support options for a history item: any non-empty action list is shown together with
 * the let-us-know entry, and otherwise no actions are listed.
 */
package via.rider.features.history.details

import androidx.compose.runtime.internal.StabilityInferred
import via.rider.frontend.entity.support.SupportAction

@StabilityInferred(parameters = 1)
class HistorySupportActionsResolver {
    fun buildSupportActions(
        actions: List<SupportAction>?,
        supportEmail: String?,
    ): HistorySupportActions =
        if (!actions.isNullOrEmpty()) {
            HistorySupportActions(
                shouldShowLetUsKnow = true,
                actions = actions,
            )
        } else {
            // With no actions, the entry appears only when a support email is present, so a null
            // or whitespace-only email hides it.
            HistorySupportActions(
                shouldShowLetUsKnow = !supportEmail.isNullOrBlank(),
                actions = emptyList(),
            )
        }
}
