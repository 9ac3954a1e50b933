/*
 * Lists the reasons a proposal request is retried, each with the string sent to analytics.
 */
package via.rider.features.proposal.model

enum class ProposalRetryReason(val analyticsValue: String) {
    PROPOSAL_TIMEOUT("proposal_timeout"),
    UNAVAILABLE_PROVIDERS("unavailable_providers"),
}
