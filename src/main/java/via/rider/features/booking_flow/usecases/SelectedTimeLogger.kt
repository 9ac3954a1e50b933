/*
 * Logs each change of selected time, including null, at info level through the delegate's shared
 * logger.
 */
package via.rider.features.booking_flow.usecases

internal fun logSelectedTime(selectedTime: TimeslotTime?) {
    BookingScheduleRideSelectViewModelDelegateImpl.logger.info("selected time changed: $selectedTime")
}
