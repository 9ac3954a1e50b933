/*
 * Base for the book-ride dialog analytics events: its constructor records the proposal id, dialog
 * type, dialog source and access screen as parameters, so subclasses only supply the event name.
 */
package via.rider.analytics.logs.billing

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.analytics.enums.AccessFromScreenEnum

internal abstract class BookRideDialogEvent(
    proposalId: String?,
    bookRideDialogType: BookingDialogType,
    bookRideDialogSource: BookRideDialogSource,
    accessFrom: AccessFromScreenEnum
) : BaseAnalyticsEvent(null) {

    init {
        addParameter("proposal_id", proposalId)
        addParameter("type", bookRideDialogType.analyticsName)
        addParameter("source", bookRideDialogSource.analyticsName)
        addParameter("access_from_screen", accessFrom.value)
    }
}
