/*
 * Schedule chip outcomes: route to search focusing an address field, or open the scheduler.
 */
package via.rider.features.home_search_screen.viewmodel

import via.rider.model.AddressType

sealed interface SchedulerAction {
    data class RouteToSearch(val focusedField: AddressType) : SchedulerAction

    data object OpenScheduler : SchedulerAction
}
