/*
 * Immutable session snapshot; defaults give an Unknown source and DepartNow timing.
 */
package via.rider.features.booking_flow.repository

data class BookingFlowSession(
    val entrySource: BookingSearchEntrySource = BookingSearchEntrySource.Unknown,
    val timingIntent: BookingTimingIntent = BookingTimingIntent.DepartNow
)
