/*
 * Records which next-rides tabs, ride list and calendar, are shown.
 */
package via.rider.activities.nextrides

data class NextRidesTabVisibility(
    val rideListVisible: Boolean,
    val calendarVisible: Boolean,
) {
    fun areBothVisible(): Boolean = rideListVisible && calendarVisible
}
