/*
 * Closed set of proposal events: opening a deep link by its URL, or showing an error dialog.
 */
package via.rider.features.proposal.model

sealed class ProposalEvent {
    data class OpenDeepLink(
        val deepLinkUrl: String,
    ) : ProposalEvent()

    data object ShowErrorDialog : ProposalEvent()
}
