/*
 * Lists the states the schedule button can show, one of which carries the chosen departure time.
 */
package via.rider.components.components.select_location_date_cta

import java.util.Date

sealed class ScheduleButtonState {
    object Unscheduled : ScheduleButtonState()
    object DepartNow : ScheduleButtonState()
    class ScheduledTime(val selectedTime: Date) : ScheduleButtonState()
    object ImprovedFlow : ScheduleButtonState()
}
