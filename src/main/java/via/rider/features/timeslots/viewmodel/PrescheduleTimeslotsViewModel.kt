/*
 * Holds the prescheduling timeslot picker state. Callers push picker states, and onScheduleChanged
 * checks whether the chosen ride time is far enough ahead to allow recurring rides. It then posts
 * an Available state, with a blocking message when recurring is not allowed. The ride schedule is
 * read once from the repository and cached; setRideSchedule replaces the cached copy, and
 * confirmSchedule writes it back and clears it. The selected timeslot method comes from the
 * proposal flow repository first and falls back to the legacy repository. confirmSchedule copies
 * that method into both repositories.
 */
package via.rider.features.timeslots.viewmodel

import android.content.res.Resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import java.util.Date

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import org.joda.time.Instant

import via.rider.components.timepicker.timeslots.RideSchedule
import via.rider.features.common.use_case.GetCityIdFromLocationUseCase
import via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository
import via.rider.features.timeslots.model.RecurringTimeslotsState
import via.rider.features.timeslots.model.SelectedTimeslotsState
import via.rider.features.timeslots.model.TimeslotsPickerState
import via.rider.features.timeslots.repo.PrescheduledTimeslotsFetcher
import via.rider.features.timeslots.repo.TimeslotMethodsRepository
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.repository.PreschedulingTimeslotsRepository
import via.rider.repository.RideScheduleRepository
import via.rider.statemachine.TripStateMachine
import via.rider.viewmodel.mapactivity.OriginDestinationUserSelectionRepository
import warwick.uni.R

class PrescheduleTimeslotsViewModel(
    private val resources: Resources,
    private val timeslotsRepository: PrescheduledTimeslotsFetcher,
    private val timeslotsMethodsRepository: TimeslotMethodsRepository,
    private val legacyTimeslotsRepository: PreschedulingTimeslotsRepository,
    private val rideScheduleRepository: RideScheduleRepository,
    private val getCityIdFromLocation: GetCityIdFromLocationUseCase,
    private val proposalFlowHelperRepository: ProposalFlowHelperRepository,
    private val originDestinationUserSelectionRepository: OriginDestinationUserSelectionRepository,
    private val localFeatureToggleRepository: LocalFeatureToggleRepository,
) : ViewModel() {

    private val tripStateMachine: TripStateMachine = TripStateMachine.getInstance()
    /**
     * Local copy of the schedule being edited; null means the next getRideSchedule reads the
     * repository again.
     */
    private var cachedRideSchedule: RideSchedule? = null

    private val pickerState = MutableLiveData<TimeslotsPickerState>()
    val distinctPickerState: LiveData<TimeslotsPickerState> =
        pickerState.distinctUntilChanged()

    /**
     * True while the latest posted state is a SelectedTimeslotsState; unlike distinctPickerState,
     * this mapping emits on every post, repeats included.
     */
    val isRidesPreventedRecurring: LiveData<Boolean> = pickerState.map { timeslotsPickerState ->
        isSelectedTimeslot(timeslotsPickerState)
    }

    private val booleanState = MutableStateFlow(false)
    private val booleanStateFlow: StateFlow<Boolean> = booleanState


    private fun isSelectedTimeslot(timeslotsPickerState: TimeslotsPickerState): Boolean {
        return timeslotsPickerState is SelectedTimeslotsState
    }

    /**
     * Returns an empty string when recurring is allowed; otherwise fills the blocked-recurring
     * string resource with the day count, e.g. 3.
     */
    private fun buildRecurringBlockedMessage(
        isRecurringDaysAvailable: Boolean,
        daysAheadToPreventRecurringRides: Int,
    ): String = if (isRecurringDaysAvailable) {
        ""
    } else {
        val message =
            resources.getString(R.string.scheduler_subtitle_recurring_ride_blocked)
        String.format(message, daysAheadToPreventRecurringRides)
    }

    fun setTimeslotMethod(value: String?) {
        proposalFlowHelperRepository.setSelectedTimeslotMethod(value)
    }

    fun updatePickerState(timeslotsPickerState: TimeslotsPickerState) {
        // postValue lets callers update from any thread; if several values are posted before the
        // main thread runs, observers see only the last one.
        pickerState.postValue(timeslotsPickerState)
    }

    /**
     * Cache first. On a miss, the repository result is stored, and a null result leaves the cache
     * null, so the repository is asked again next time.
     */
    fun getRideSchedule(): RideSchedule? {
        return cachedRideSchedule ?: rideScheduleRepository
            .getRideSchedule()
            .also { cachedRideSchedule = it }
    }

    fun getSelectedTimeslotMethod(): String? =
        (proposalFlowHelperRepository.getSelectedTimeslotMethod()
            ?: legacyTimeslotsRepository.selectedTimeslotMethod)

    /**
     * Runs in viewModelScope and returns without posting in four cases: the method has no cached
     * response, the day limit is missing or not positive, there is no schedule, or the schedule
     * has no start time.
     */
    fun onScheduleChanged() = viewModelScope.launch {
        val selectedTimeslotsMethod = getSelectedTimeslotMethod()
        val response = legacyTimeslotsRepository.responseMap[selectedTimeslotsMethod]

        val daysAheadToPreventRecurringRides =
            response?.daysAheadToPreventRecurringRides ?: return@launch

        // Zero or negative means no recurring restriction, so the current picker state is left
        // unchanged.
        if (daysAheadToPreventRecurringRides <= 0) {
            return@launch
        }

        val timeStamp = (getRideSchedule() ?: return@launch).startTime ?: return@launch

        // 86,400,000 ms per day
        val earliestRecurringDate =
            Date(Instant.now().millis + daysAheadToPreventRecurringRides * 86_400_000L)
        // Example: a limit of 2 days puts the cutoff at now plus 172,800,000 ms; a start time
        // before or exactly at that cutoff blocks recurring, because after is strict.
        val isRecurringDaysAvailable = timeStamp.after(earliestRecurringDate)

        pickerState.postValue(
            RecurringTimeslotsState.Available(
                isRecurringDaysAvailable,
                buildRecurringBlockedMessage(
                    isRecurringDaysAvailable,
                    daysAheadToPreventRecurringRides
                )
            )
        )
    }

    /**
     * Commits the edit. The current method is written to both repositories, the schedule is saved
     * if present, the timeslot is marked selected, and the cache is cleared so later reads come
     * from the repository.
     */
    fun confirmSchedule() {
        proposalFlowHelperRepository.setSelectedTimeslotMethod(getSelectedTimeslotMethod())
        legacyTimeslotsRepository.selectedTimeslotMethod = getSelectedTimeslotMethod()

        getRideSchedule()?.also { rideScheduleRepository.save(it) }

        proposalFlowHelperRepository.setTimeslotSelected(true)
        // Cleared only after the save, because the save takes its schedule from this cache.
        cachedRideSchedule = null
    }

    /**
     * Replaces the cached schedule without saving it; passing null makes the next read fall back
     * to the repository.
     */
    fun setRideSchedule(rideSchedule: RideSchedule?) {
        cachedRideSchedule = rideSchedule
    }
}
