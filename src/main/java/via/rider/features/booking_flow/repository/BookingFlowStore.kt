/*
 * Holds the current BookingFlowSession in a StateFlow that observers read, while the mark and
 * update methods replace it. markAddressSearch takes effect only while the entry source is still
 * Unknown, so an earlier source wins until reset. The other mark methods overwrite the source
 * unconditionally.
 */
package via.rider.features.booking_flow.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BookingFlowStore {
    private val _state = MutableStateFlow(BookingFlowSession())
    val state: StateFlow<BookingFlowSession> = _state.asStateFlow()

    fun reset() {
        _state.value = BookingFlowSession()
    }

    fun markAddressSearch(timingIntent: BookingTimingIntent? = null) {
        // A repeated call, or a call after another mark, leaves the session unchanged. A null
        // timingIntent keeps the current intent.
        if (_state.value.entrySource == BookingSearchEntrySource.Unknown) {
            _state.value = BookingFlowSession(
                entrySource = BookingSearchEntrySource.AddressSearch,
                timingIntent = timingIntent ?: _state.value.timingIntent
            )
        }
    }

    fun markDeeplink() {
        _state.value = BookingFlowSession(
            entrySource = BookingSearchEntrySource.Deeplink,
            timingIntent = _state.value.timingIntent
        )
    }

    fun updateTimingIntent(timingIntent: BookingTimingIntent) {
        _state.value = _state.value.copy(timingIntent = timingIntent)
    }

    /**
     * Force-sets the entry source regardless of the current value.
     */
    fun markHomeScheduleChip(timingIntent: BookingTimingIntent) {
        _state.value = BookingFlowSession(
            entrySource = BookingSearchEntrySource.HomeScheduleChip,
            timingIntent = timingIntent
        )
    }

    /**
     * Always forces DepartLaterUnscheduled and discards any earlier timing intent.
     */
    fun markOnDemandUnavailable() {
        _state.value = BookingFlowSession(
            entrySource = BookingSearchEntrySource.OnDemandUnavailable,
            timingIntent = BookingTimingIntent.DepartLaterUnscheduled
        )
    }
}
