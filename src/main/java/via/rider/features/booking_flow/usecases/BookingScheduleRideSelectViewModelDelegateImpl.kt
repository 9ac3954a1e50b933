/*
 * Loads the prescheduled timeslots for a route and publishes the rider's schedule as a
 * Result-wrapped BookingFlowSnapshot on a StateFlow. Each selection method rewrites that snapshot
 * through updateSchedule, which changes nothing until a load has succeeded (or
 * setBookingScheduleRide has put a snapshot in). The responses of the last load are kept in
 * loadedResponses, and selectRecurringOption and isRecurringRideEnabled read them.
 * cacheRideSchedule and restoreRideSchedule work as a pair, and clearSchedule cancels any load and
 * drops all held state.
 */
package via.rider.features.booking_flow.usecases

import android.content.Context
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import via.rider.components.timepicker.timeslots.DayOfWeek
import via.rider.features.authentication.domain.RiderIdResolver
import via.rider.features.booking_flow.entities.BookingFlowSnapshot
import via.rider.features.booking_flow.mapper.CalendarWeekMapper
import via.rider.features.common.use_case.IsAccessibilityEnabledUseCase
import via.rider.features.deeplinks.repository.DeeplinkRepository
import via.rider.features.deeplinks.repository.DeeplinkTime
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.features.timeslots.usecase.RecurringInIntegratedTransitToggleUseCase
import via.rider.frontend.entity.ride.recurring.RecurringType
import via.rider.frontend.response.PrescheduledTimeslotsResponse
import via.rider.infra.logging.ViaLogger
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.repository.PrescheduleRepository
import via.rider.repository.PreschedulingTimeslotsRepository

/**
 * Holds the schedule the rider picks in the booking flow: the timeslots loaded for the route,
 * the selected one, and for recurring rides the series type, days and date range. The loaded
 * responses are also the legacy repository's, by their timeslot method.
 */
class BookingScheduleRideSelectViewModelDelegateImpl(
    private val context: Context,
    internal val prescheduleRepository: PrescheduleRepository,
    private val featureToggleRepository: LocalFeatureToggleRepository,
    private val isAccessibilityEnabledUseCase: IsAccessibilityEnabledUseCase,
    private val calendarWeekMapper: CalendarWeekMapper,
    private val getWorkDaysUseCase: GetWorkDaysUseCase,
    private val recurringInIntegratedTransitToggleUseCase: RecurringInIntegratedTransitToggleUseCase,
    private val deeplinkRepository: DeeplinkRepository,
    private val riderIdResolver: RiderIdResolver,
    private val subServiceRepository: SubServiceRepository,
    private val legacyTimeslotsRepository: PreschedulingTimeslotsRepository = PreschedulingTimeslotsRepository.getInstance(),
) : BookingScheduleRideSelectViewModelDelegate {

    companion object {
        internal val logger = ViaLogger.getLogger(BookingScheduleRideSelectViewModelDelegateImpl::class.java)
        /**
         * Number of end days offered for a series: one per week, from one to twelve weeks after
         * the start.
         */
        private const val END_DAY_WEEKS = 12
    }

    /**
     * Null until the first load completes; a failed load leaves the failed Result here.
     */
    private val scheduleFlow = MutableStateFlow<Result<BookingFlowSnapshot>?>(null)
    private val initialStateLoader = CancellableInitialStateLoader()
    /**
     * Set by cacheRideSchedule and consumed by restoreRideSchedule.
     */
    private var cachedSchedule: BookingFlowSnapshot? = null
    /**
     * Every response of the last load, for all timeslot methods, not only the one shown in the
     * snapshot.
     */
    private var loadedResponses: List<PrescheduledTimeslotsResponse> = emptyList()
    private var submittedSchedule: BookingFlowSnapshot? = null

    /**
     * Null when nothing has loaded or the last load failed.
     */
    private val currentSchedule: BookingFlowSnapshot? get() = scheduleFlow.value?.getOrNull()

    override fun getBookingScheduleRideFlow(): StateFlow<Result<BookingFlowSnapshot>?> = scheduleFlow

    override fun cacheRideSchedule() {
        // If nothing is loaded, null is cached, so a later restore changes nothing.
        cachedSchedule = currentSchedule
    }

    override fun restoreRideSchedule() {
        // Restoring also replaces a failed result. The cache is cleared either way, so a second
        // restore does nothing.
        cachedSchedule?.let { scheduleFlow.value = Result.success(it) }
        cachedSchedule = null
    }

    override suspend fun loadScheduleRideDetailsInitialState(
        stepMetaData: BookingTimingRequest,
        deeplinkTime: DeeplinkTime?,
        onCompleted: suspend () -> Unit,
    ) {
        // Any earlier load is cancelled before the new one starts.
        initialStateLoader.cancel()
        initialStateLoader.invoke {
            // runCatching also catches CancellationException, so cancellation is rethrown below
            // and is not published as a failure.
            val result = runCatching {
                val responses = loadTimeslots(this, stepMetaData)
                loadedResponses = responses
                // The legacy repository's map is emptied and refilled with this load's responses,
                // keyed by timeSlotMethod.
                legacyTimeslotsRepository.responseMap.apply {
                    clear()
                    responses.forEach { put(it.timeSlotMethod, it) }
                }
                // A null isAdvanceBooking counts as false.
                buildSnapshot(responses, deeplinkTime, stepMetaData.isAdvanceBooking == true)
            }
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            result.exceptionOrNull()?.let { logger.warning("loading timeslots failed: ${it.message}") }
            // Failures are published too. A failed result blocks every later selection until a
            // successful load or setBookingScheduleRide.
            scheduleFlow.value = result
            // Runs after the flow is set, on success and on failure, but not on cancellation.
            onCompleted()
        }
    }

    /**
     * Timeslots of the response matching the deeplink's method (or the first response); the
     * deeplinked time, else the first timeslot for advance bookings, is preselected.
     */
    private fun buildSnapshot(
        responses: List<PrescheduledTimeslotsResponse>,
        deeplinkTime: DeeplinkTime?,
        isAdvanceBooking: Boolean,
    ): BookingFlowSnapshot {
        // Without a deeplink, only a response whose method is null can match here. Otherwise the
        // first response is used.
        val response = responses.firstOrNull { it.timeSlotMethod == deeplinkTime?.timeslotMethod }
            ?: responses.firstOrNull()
        // With no response at all, the duration is 0 and the timeslot list is empty.
        val durationSeconds = response?.timeslotDurationSec ?: 0L
        // Opening times arrive in seconds. For example, 3600 becomes 3,600,000 ms.
        val timeslots = response?.timeslotOpeningTs.orEmpty().map { openingSeconds ->
            toTimeslotTime(Date(TimeUnit.SECONDS.toMillis(openingSeconds)), durationSeconds)
        }
        // The deeplinked timestamp is tried as milliseconds, then as seconds. A timestamp of 3600
        // matches a slot at 3,600,000 ms on the second try.
        val deeplinked = deeplinkTime?.let { time ->
            timeslots.firstOrNull { it.dateTime.time == time.timestamp }
                ?: timeslots.firstOrNull { it.dateTime.time == TimeUnit.SECONDS.toMillis(time.timestamp) }
        }
        // With no match, a non-advance booking gets no selected timeslot, which means depart now.
        val selected = deeplinked ?: if (isAdvanceBooking) timeslots.firstOrNull() else null
        // The series fields keep their defaults, so each load drops any earlier series choice.
        return BookingFlowSnapshot(
            timeslots = timeslots,
            selectedTimeslot = selected,
            timeslotMethod = response?.timeSlotMethod,
            recurringOptions = response?.seriesTypes.orEmpty(),
        )
    }

    private fun toTimeslotTime(dateTime: Date, durationSeconds: Long): TimeslotTime {
        // The day alone (its start), so the timeslots of one day share it.
        val day = Calendar.getInstance().apply {
            // The slot's time, cut to midnight in the device's default time zone. A 14:30 slot
            // gets 00:00 of the same day.
            time = dateTime
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // The label formats the slot's time as a short time in the default locale.
        return TimeslotTime(
            day = Day.of(day),
            dateTime = dateTime,
            timeWindowInSeconds = durationSeconds,
            isNow = false,
            label = { DateFormat.getTimeInstance(DateFormat.SHORT).format(it.dateTime) },
        )
    }

    private fun updateSchedule(transform: (BookingFlowSnapshot) -> BookingFlowSnapshot) {
        // The transform is applied only to a successful snapshot. A null or failed value is
        // returned unchanged.
        scheduleFlow.update { result -> result?.getOrNull()?.let { Result.success(transform(it)) } ?: result }
    }

    override suspend fun selectTimeslot(timeslotIndex: Int) {
        // An out-of-range index gives null and clears the selection, which means depart now.
        updateSchedule { snapshot -> snapshot.copy(selectedTimeslot = snapshot.timeslots.getOrNull(timeslotIndex)) }
        logSelectedTime(currentSchedule?.selectedTimeslot)
    }

    /**
     * Picks a time among the timeslots of the selected timeslot's day.
     */
    override suspend fun selectTime(timeIndex: Int) {
        // The day is the selected slot's day, or the first slot's day when nothing is selected.
        updateSchedule { snapshot ->
            val day = snapshot.selectedTimeslot?.day ?: snapshot.timeslots.firstOrNull()?.day
            val sameDay = snapshot.timeslots.filter { it.day == day }
            // For example, with slots at 9:00 and 9:30 on one day and 9:00 selected, index 1 picks
            // 9:30. Index 5 keeps 9:00.
            snapshot.copy(selectedTimeslot = sameDay.getOrNull(timeIndex) ?: snapshot.selectedTimeslot)
        }
        logSelectedTime(currentSchedule?.selectedTimeslot)
    }

    /**
     * No check is made against startDate.
     */
    override suspend fun selectEndDate(selection: Date) {
        updateSchedule { it.copy(endDate = selection) }
    }

    /**
     * Replaces the whole value, including a failed or null one.
     */
    override fun setBookingScheduleRide(selection: BookingFlowSnapshot) {
        scheduleFlow.value = Result.success(selection)
    }

    /**
     * Returns null for a one-time ride.
     */
    override fun getRecurringTypeAndDays(bookingScheduleRide: BookingFlowSnapshot): Pair<RecurringType?, List<DayOfWeek>>? {
        if (!bookingScheduleRide.isRecurring) return null
        // DayType indexes count from Sunday: Calendar.MONDAY (2) minus Calendar.SUNDAY (1) gives
        // index 1. Days with no matching index are dropped.
        val days = bookingScheduleRide.selectedDays.mapNotNull { calendarDay ->
            DayOfWeek.DayType.values().firstOrNull { it.index == calendarDay - Calendar.SUNDAY }
        }.map { DayOfWeek(dayType = it, isSelected = true) }
        return bookingScheduleRide.recurringType to days
    }

    override fun clearRecurringSelection() {
        // weekDays and endDays stay as they were.
        updateSchedule { it.copy(recurringType = null, selectedDays = emptyList(), startDate = null, endDate = null) }
    }

    override fun selectStartDate(selection: Date) {
        updateSchedule { it.copy(startDate = selection) }
    }

    /**
     * The index counts the series types the loaded timeslot response offers.
     */
    override fun selectRecurringOption(selectedRecurringOptionIndex: Int) {
        val method = currentSchedule?.timeslotMethod
        // The response is matched by the snapshot's method, falling back to the first loaded
        // response.
        val response = loadedResponses.firstOrNull { it.timeSlotMethod == method } ?: loadedResponses.firstOrNull()
        // Nothing loaded, or an index outside the series types, leaves the schedule unchanged.
        val option = response?.seriesTypes?.getOrNull(selectedRecurringOptionIndex) ?: return
        // Choosing the one-time type removes any series.
        if (option.isOneTimeType) {
            clearRecurringSelection()
            return
        }
        // Work days come from the chosen response's operating days, and the week days offered are
        // built with that membership test.
        val workDays = getWorkDaysUseCase(response.operatingDays)
        val weekDays = calendarWeekMapper.buildWeekDays { it in workDays }
        // Every selectable day starts selected. The start date is kept if set, else taken from the
        // selected timeslot. End days count from that timeslot, or from now when none is selected.
        updateSchedule { snapshot ->
            snapshot.copy(
                recurringType = option.type,
                selectedDays = weekDays.filter { it.isSelectable }.map { it.date.get(Calendar.DAY_OF_WEEK) },
                startDate = snapshot.startDate ?: snapshot.selectedTimeslot?.dateTime,
                weekDays = weekDays,
                endDays = buildEndDays(snapshot.selectedTimeslot?.dateTime ?: Date()),
            )
        }
    }

    /**
     * End dates offered for a series: one to [END_DAY_WEEKS] weeks after [start].
     */
    private fun buildEndDays(start: Date): List<RecurringEndDay> = (1..END_DAY_WEEKS).map { weeks ->
        val day = Calendar.getInstance().apply {
            time = start
            // The time of day of start is kept. weeks = 1 gives start plus 7 days; weeks = 12
            // gives start plus 84 days.
            add(Calendar.WEEK_OF_YEAR, weeks)
        }
        // The label is a medium date in the default locale.
        RecurringEndDay(day, DateFormat.getDateInstance(DateFormat.MEDIUM).format(day.time))
    }

    override fun selectEndDay(endDayIndex: Int) {
        // An index outside the offered end days is ignored.
        val endDay = currentSchedule?.endDays?.getOrNull(endDayIndex) ?: return
        updateSchedule { it.copy(endDate = endDay.day.time) }
    }

    /**
     * Toggles [day] in the recurring selection; days that cannot be selected are ignored.
     */
    override fun selectDay(day: CalendarDay) {
        if (!day.isSelectable) return
        // Days are stored as Calendar DAY_OF_WEEK constants.
        val calendarDay = day.date.get(Calendar.DAY_OF_WEEK)
        updateSchedule { snapshot ->
            val days = if (calendarDay in snapshot.selectedDays) {
                // Toggling: adding 3 to [2, 4] gives the sorted [2, 3, 4], and toggling 3 again
                // gives [2, 4].
                snapshot.selectedDays - calendarDay
            } else {
                (snapshot.selectedDays + calendarDay).sorted()
            }
            snapshot.copy(selectedDays = days)
        }
    }

    /**
     * Once scrolling settles, the first timeslot of the day scrolled to becomes the selection.
     */
    override suspend fun onDayScrolled(dayIndex: Int, isScrollInProgress: Boolean) {
        // Events during a scroll are ignored, and only the settled position counts.
        if (isScrollInProgress) return
        val snapshot = currentSchedule ?: return
        // The index counts distinct days in timeslot order, not timeslots.
        val days = snapshot.timeslots.map { it.day }.distinct()
        val day = days.getOrNull(dayIndex) ?: return
        // If the day is already selected, the chosen time is kept.
        if (snapshot.selectedTimeslot?.day == day) return
        // The index is never -1, because the day was taken from these timeslots.
        selectTimeslot(snapshot.timeslots.indexOfFirst { it.day == day })
    }

    /**
     * True if any loaded response, not only the shown method's, offers a series type other than
     * one-time.
     */
    override fun isRecurringRideEnabled(): Boolean =
        loadedResponses.any { response -> response.seriesTypes.orEmpty().any { !it.isOneTimeType } }

    override fun resetEndDate() {
        updateSchedule { it.copy(endDate = null) }
    }

    override fun clearSchedule() {
        // The load is cancelled first, so it cannot publish after the state is cleared.
        initialStateLoader.cancel()
        scheduleFlow.value = null
        cachedSchedule = null
        submittedSchedule = null
        loadedResponses = emptyList()
    }

    override fun submitSchedule() {
        // Records the snapshot as it is now; this is null if nothing is loaded or the load failed.
        submittedSchedule = currentSchedule
        logger.info("schedule submitted: ${submittedSchedule?.selectedTimeslot}")
    }
}
