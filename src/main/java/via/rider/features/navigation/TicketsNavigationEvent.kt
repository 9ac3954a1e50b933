package via.rider.features.navigation

import via.rider.analytics.enums.AccessFromScreenEnum
import via.rider.frontend.response.WebVerificationResponse

/**
 * Open the remote tickets purchase page that the web verification returned.
 */
data class TicketsNavigationEvent(
    val response: WebVerificationResponse,
    val source: AccessFromScreenEnum,
    val requestId: String?,
    val proposalId: String?,
    val proposalUuid: String?,
    val scheduledForNow: Boolean,
) : NavigationEvent()
