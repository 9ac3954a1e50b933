/*
 * Picks which schedule button state to show from a booking snapshot, a timing intent and the
 * booking types reported by the prescheduling timeslots repository. The private checks read either
 * the snapshot's selected timeslot or the repository. resolve tries them in a fixed order, so the
 * first match wins. When nothing matches, it throws an IllegalStateException that names the
 * repository's booking types.
 */
package via.rider.components.components.select_location_date_cta

import android.content.res.Resources
import via.rider.features.booking_flow.entities.BookingFlowSnapshot
import via.rider.features.booking_flow.repository.BookingTimingIntent
import via.rider.features.booking_flow.usecases.toTimeslotTime
import via.rider.repository.PreschedulingTimeslotsRepository

class ScheduleButtonStateMapper(
    private val resources: Resources,
    private val preschedulingTimeslotsRepository: PreschedulingTimeslotsRepository,
) {

    private fun hasScheduleBookingType(): Boolean {
        return preschedulingTimeslotsRepository.containsScheduleBookingType()
    }

    private fun hasImmediateBookingType(): Boolean {
        return preschedulingTimeslotsRepository.containsTodayNowBookingType() ||
            preschedulingTimeslotsRepository.containsImmediateBookingType()
    }

    private fun toScheduledState(bookingScheduleRide: BookingFlowSnapshot): ScheduleButtonState {
        return ScheduleButtonState.ScheduledTime(
            selectedTime = bookingScheduleRide.toTimeslotTime().dateTime,
        )
    }

    private fun BookingFlowSnapshot?.hasNoSelectedTime(): Boolean {
        return this?.selectedTimeslot == null
    }

    private fun BookingFlowSnapshot?.hasScheduledTime(): Boolean {
        return this != null && this.toTimeslotTime()?.dateTime != null
    }

    /**
     * True only for a non-null snapshot whose timeslot time is flagged as now; a null timeslot
     * time yields false.
     */
    private fun BookingFlowSnapshot?.hasFlexibleTime(): Boolean {
        return this?.toTimeslotTime()?.isNow == true
    }

    /**
     * All three must hold: the intent is DepartNow, an immediate or today-now type exists, and the
     * snapshot has either no timeslot or a now timeslot.
     */
    private fun BookingFlowSnapshot?.shouldDepartNow(timingIntent: BookingTimingIntent): Boolean {
        return timingIntent == BookingTimingIntent.DepartNow &&
            hasImmediateBookingType() &&
            (hasNoSelectedTime() || hasFlexibleTime())
    }
    /**
     * error() throws IllegalStateException, which resolve declares; a null type list prints as the
     * text null.
     */
    private fun throwInvalidBookingType(): Nothing {
        error("Invalid booking type for prescheduling: ${preschedulingTimeslotsRepository.getBookingTypes()?.joinToString() ?: "null"}")
    }

    @Throws(IllegalStateException::class)
    fun resolve(
        bookingScheduleRide: BookingFlowSnapshot?,
        isImprovedHybridPrebookingAvailable: Boolean,
        timingIntent: BookingTimingIntent,
    ): ScheduleButtonState = when {
        isImprovedHybridPrebookingAvailable -> ScheduleButtonState.ImprovedFlow
        // Checked before the scheduled branch, so a now timeslot that also carries a date-time
        // still shows DepartNow under a DepartNow intent; under any other intent the same snapshot
        // falls through to ScheduledTime.
        bookingScheduleRide.shouldDepartNow(timingIntent) -> ScheduleButtonState.DepartNow
        bookingScheduleRide.hasScheduledTime() -> toScheduledState(bookingScheduleRide!!)
        hasScheduleBookingType() -> ScheduleButtonState.Unscheduled
        else -> throwInvalidBookingType()
    }
}
