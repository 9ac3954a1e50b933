/*
 * Derives next-rides tab visibility from the configured visible tabs, treating an empty or missing
 * list as showing every tab.
 */
package via.rider.activities.nextrides

import via.rider.frontend.entity.ride.recurring.NextRidesVisibleTab
import via.rider.infra.utils.AccessibilityUtils
import via.rider.repository.LocalRiderConfigurationRepository

class NextRidesVisibilityResolver(
    private val localRiderConfigurationRepository: LocalRiderConfigurationRepository,
) {
    fun computeTabVisibility(): NextRidesTabVisibility {
        val visibleTabs =
            localRiderConfigurationRepository.appConfigurationMap?.nextRidesVisibleTabs.orEmpty()

        val showRideList = visibleTabs.isEmpty() || visibleTabs.contains(NextRidesVisibleTab.RIDE_LIST)
        // The calendar is hidden whenever isVoiceOverEnabled returns true, even when configured;
        // for example, tabs [RIDE_LIST] show the list and hide the calendar.
        val showCalendar =
            !AccessibilityUtils.isVoiceOverEnabled() &&
            (visibleTabs.isEmpty() || visibleTabs.contains(NextRidesVisibleTab.CALENDAR))

        return NextRidesTabVisibility(rideListVisible = showRideList, calendarVisible = showCalendar)
    }
}
