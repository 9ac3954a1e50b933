package via.rider.statemachine.analytics.events.proposal

/**
 * The analytics parameters of accepting (booking) a proposal.
 */
data class CommonAcceptProposalAnalyticsData(
    private val analyticsParameters: Map<String, String>
) {
    fun getAnalyticsParameters(): Map<String, String> = analyticsParameters
}
