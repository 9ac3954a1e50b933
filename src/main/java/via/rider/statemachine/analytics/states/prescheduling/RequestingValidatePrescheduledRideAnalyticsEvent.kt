/*
 * Builds the "set_prescheduled_ride" analytics event when the state machine enters
 * RequestingValidatePrescheduledRideState. addAnalyticsParams reads the ride schedule from the new
 * state's payload and selection details from the shared PreschedulingTimeslotsRepository
 * singleton. It converts times to seconds or minutes and flags to fixed strings.
 */
package via.rider.statemachine.analytics.states.prescheduling

import via.analytics.events.EventType
import via.rider.components.timepicker.timeslots.RideSchedule
import via.rider.infra.utils.ObjectUtils
import via.rider.repository.PreschedulingTimeslotsRepository
import via.rider.statemachine.states.proposal.preschedule.RequestingValidatePrescheduledRideState
import via.statemachine.State
import via.statemachine.analytics.StateMachineStateAnalyticsEvent
import via.statemachine.annotations.AutoStateAnalytics

@AutoStateAnalytics(
    states = [RequestingValidatePrescheduledRideState::class]
)
class RequestingValidatePrescheduledRideAnalyticsEvent :
    StateMachineStateAnalyticsEvent<RequestingValidatePrescheduledRideState>() {
    override fun getName(
        newState: RequestingValidatePrescheduledRideState,
        previousState: State<*>
    ): String {
        return "set_prescheduled_ride"
    }

    private val RideSchedule.recurringSeriesValue: String?
        get() = recurringSeriesType?.value

    override fun addAnalyticsParams(
        newState: RequestingValidatePrescheduledRideState,
        previousState: State<*>
    ) {

        // If the payload or its schedule is missing, the method returns before any parameter is
        // added.
        val payload = newState.payload ?: return
        val rideSchedule = payload.rideSchedule ?: return
        val startTime = rideSchedule.startTime

        // Start time in seconds; a positive value means the ride is not ASAP
        val startSeconds = startTime?.time?.div(1000)
        val selectedTime = startSeconds?.toString() ?: "0"
        // A null start time gives selected_time "0" and is_asap "Yes".
        val isAsap = if (startSeconds != null && startSeconds > 0) "No" else "Yes"

        // prebook_type is added only when the repository holds a non-blank selection method.
        PreschedulingTimeslotsRepository.getInstance().selectedTimeslotMethod?.takeIf { it.isNotBlank() }
            ?.let {
                addParameter("prebook_type", it)
            }

        addParameter("origin", "book_ride")
        addParameter("selected_time", selectedTime)
        addParameter("repeat_method", ObjectUtils.resolveOrNull { rideSchedule.recurringSeriesValue })

        // The window is the gap between start and end in whole minutes, and it is added only when
        // there is a start time. For example, a 10:00 start and a 10:30 end differ by 1800000 ms,
        // which gives "30". A missing end time gives "0".
        rideSchedule.startTime?.let { start ->
            addParameter(
                "selected_pickup_time_window",
                rideSchedule.endTime?.let { end ->
                    ((end.time - start.time) / 60000L).toString()
                } ?: "0"
            )
        }

        // The value is "combined" when the repository's timeslots include a today-now booking
        // type, and "prebook" otherwise.
        addParameter(
            "prebook_options",
            if (PreschedulingTimeslotsRepository.getInstance().containsTodayNowBookingType()) {
                "combined"
            } else {
                "prebook"
            }
        )
        addParameter("is_asap", isAsap)
    }

    override fun getType(): EventType = EventType.Other

}
