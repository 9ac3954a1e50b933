/*
 * Impression event for the book-ride dialog; it adds only the event name, and every parameter
 * comes from the BookRideDialogEvent constructor.
 */
package via.rider.analytics.logs.billing

import via.rider.analytics.enums.AccessFromScreenEnum

internal class BookRideDialogImpressionEvent(
    proposalId: String,
    bookRideDialogType: BookingDialogType,
    bookRideDialogSource: BookRideDialogSource,
    accessFrom: AccessFromScreenEnum
) : BookRideDialogEvent(proposalId, bookRideDialogType, bookRideDialogSource, accessFrom) {

    override fun getName(): String = "book_ride_dialog_impression"
}
