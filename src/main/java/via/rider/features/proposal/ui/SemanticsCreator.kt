/*
 * Builds accessibility description strings for proposal UI from string resources: one for the ride
 * badge and one joining the leg labels. Both functions read text through stringResource, so they
 * must be called during composition.
 */
package via.rider.features.proposal.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import via.rider.features.common.extension.appendWithSeparator
import via.rider.features.proposal.model.LegLabel
import warwick.uni.R

object SemanticsCreator {

    @Composable
    fun createBadgesSemantics(
        isHighway: Boolean,
        isPrivate: Boolean,
        hasPriority: Boolean,
    ): String? {
        // Only the first true flag counts, in the order highway, private, priority. For example,
        // isPrivate and hasPriority both true gives only the private text, and all false gives
        // null.
        return when {
            isHighway -> stringResource(id = R.string.highway_ride)
            isPrivate -> stringResource(id = R.string.private_ride)
            hasPriority -> stringResource(id = R.string.express_ride)
            else -> null
        }
    }

    @Composable
    fun createLabelsSemantics(labels: List<LegLabel>): String {
        // Starts empty and grows by one text per label, joined with ", ". An empty list returns
        // "", and a label repeated in the list is appended again.
        var a11y = ""
        labels.forEach { label ->
            when (label) {
                LegLabel.SHORT_CONNECTION -> {
                    a11y = appendSemantic(
                        a11y,
                        stringResource(id = R.string.short_connection),
                    )
                }
                LegLabel.HIGH_DEMAND -> {
                    a11y = appendSemantic(
                        a11y,
                        stringResource(id = R.string.high_demand),
                    )
                }
            }
        }
        return a11y
    }

    private fun appendSemantic(
        current: String,
        semantic: String,
    ): String = current.appendWithSeparator(semantic, ", ")
}
