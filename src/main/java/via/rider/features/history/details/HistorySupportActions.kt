/*
 * Holds whether history details offer a "let us know" entry and which support actions to list.
 */
package via.rider.features.history.details

import androidx.compose.runtime.internal.StabilityInferred
import via.rider.frontend.entity.support.SupportAction

@StabilityInferred(parameters = 0)
data class HistorySupportActions(
    val shouldShowLetUsKnow: Boolean,
    val actions: List<SupportAction>,
)
