/*
 * Builds the ticket_add_screen_impression event under operational consent, logging the source and
 * the camera permission state as strings.
 */
package via.rider.analytics.logs.tickets

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.sdk.consentmanager.ConsentType

class TicketAddScreenImpression(
    source: String?,
    cameraPermission: String?
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.OPERATIONAL)
) {

    override fun getName() = "ticket_add_screen_impression"

    init {
        // cameraPermission is passed on under the name permission.
        parameters.putAll(TicketAddScreenImpressionParameters(
            source = source,
            permission = cameraPermission
        ))
    }
}
