/*
 * Turns the schedule button state at the moment of a chip click into the SchedulerAction to
 * perform.
 */
package via.rider.features.home_search_screen.viewmodel

import via.rider.components.components.select_location_date_cta.ScheduleButtonState

internal interface SchedulerActionResolver {
    fun onSchedulerChipClicked(schedulerButtonState: ScheduleButtonState): SchedulerAction
}
