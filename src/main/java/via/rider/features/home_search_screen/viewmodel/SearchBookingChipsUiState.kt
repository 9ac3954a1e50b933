/*
 * UI state for the search booking chips; by default they are hidden with a depart-now timing
 * intent.
 */
package via.rider.features.home_search_screen.viewmodel

import via.rider.features.booking_flow.repository.BookingTimingIntent

data class SearchBookingChipsUiState(
    val shouldShowChips: Boolean = false,
    val timingIntent: BookingTimingIntent = BookingTimingIntent.DepartNow,
)
