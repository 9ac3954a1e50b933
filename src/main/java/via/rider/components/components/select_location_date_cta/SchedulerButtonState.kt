/*
 * Wraps the schedule button state with loading and hidden cases for the view.
 */
package via.rider.components.components.select_location_date_cta

sealed class SchedulerButtonState {
    object Loading : SchedulerButtonState()
    data class SchedulerButtonAvailableState(val schedulerButtonState: ScheduleButtonState) : SchedulerButtonState()
    object Hidden : SchedulerButtonState()
}
