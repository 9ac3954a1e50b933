/*
 * Loads the schedule booking step by passing its booking timing request, and the deeplink time,
 * which may be null, to the view model's schedule delegate to set the initial schedule state.
 */
package via.rider.features.booking_flow.viewmodel

import via.rider.features.booking_flow.usecases.BookingStep
import via.rider.features.deeplinks.repository.DeeplinkTime

internal class InitBookingStepSchedule(
    private val step: BookingStep,
    private val viewModel: BookingFlowViewModel,
    private val deeplinkTime: DeeplinkTime?,
) {

    suspend operator fun invoke() {
        logger.debug("loading booking step $step")
        // Any step other than ScheduleStep makes this cast throw.
        val scheduleStep = step as BookingStep.ScheduleStep
        viewModel.scheduleDelegate.loadScheduleRideDetailsInitialState(
            scheduleStep.bookingTimingRequest,
            deeplinkTime,
        )
    }
}
