package via.rider.statemachine.analytics.events.proposal

/**
 * The analytics parameters every proposal event shares (the proposal shown and its trip).
 */
data class CommonProposalAnalyticsData(
    private val analyticsParameters: Map<String, String>
) {
    fun getAnalyticsParameters(): Map<String, String> = analyticsParameters
}
