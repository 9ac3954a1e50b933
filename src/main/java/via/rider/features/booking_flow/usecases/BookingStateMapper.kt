package via.rider.features.booking_flow.usecases

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import via.rider.features.booking_flow.entities.BookingFlowSnapshot
import via.rider.frontend.response.PrescheduledTimeslotsResponse

/**
 * Maps timeslot responses and booking snapshots to what the schedule step works with.
 */
object BookingStateMapper {

    /**
     * Keeps the responses that offer timeslots. Unless [allowsPastOpenings], openings that have
     * already started are dropped, since an advance booking cannot start now.
     */
    @JvmStatic
    fun mapTimeslots(
        responses: List<PrescheduledTimeslotsResponse?>,
        allowsPastOpenings: Boolean,
        nowMillis: Long = System.currentTimeMillis(),
    ): List<PrescheduledTimeslotsResponse> {
        val nowSeconds = TimeUnit.MILLISECONDS.toSeconds(nowMillis)
        return responses.filterNotNull().onEach { response ->
            if (!allowsPastOpenings) {
                response.timeslotOpeningTs = response.timeslotOpeningTs.orEmpty().filter { it > nowSeconds }
            }
        }.filter { !it.timeslotOpeningTs.isNullOrEmpty() }
    }

    /**
     * The selected timeslot, null when the rider departs now.
     */
    @JvmStatic
    fun getSelectedTimeSlot(snapshot: BookingFlowSnapshot): TimeslotTime? = snapshot.selectedTimeslot

    @JvmStatic
    fun toTimeslotTime(snapshot: BookingFlowSnapshot): TimeslotTime = snapshot.toTimeslotTime()

    /**
     * A timeslot that starts now, for a snapshot without a selection.
     */
    @JvmStatic
    fun nowTimeslot(now: Date = Date()): TimeslotTime {
        val calendar = Calendar.getInstance().apply { time = now }
        return TimeslotTime(
            day = Day.of(calendar),
            dateTime = now,
            timeWindowInSeconds = 0L,
            isNow = true,
            label = { NOW_LABEL },
        )
    }

    private const val NOW_LABEL = "now"
}

/**
 * The selected timeslot, or one starting now when nothing is selected.
 */
fun BookingFlowSnapshot.toTimeslotTime(): TimeslotTime = selectedTimeslot ?: BookingStateMapper.nowTimeslot()
