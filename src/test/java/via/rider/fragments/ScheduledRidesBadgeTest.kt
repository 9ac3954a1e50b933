/*
 * Configures a side menu holding only a scheduled-rides item, books two future rides for one rider
 * while the map opens, then opens the menu and waits for that item's badge to show the count.
 */
package via.rider.fragments

import android.view.View
import android.widget.TextView
import host.Host
import host.ProgramTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import warwick.uni.R

/**
 * The side menu's scheduled rides count the rider's prescheduled rides as the backend lists
 * them (/ops/rider/ride/prescheduled/get), once the menu is opened from the map.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScheduledRidesBadgeTest : ProgramTest({ setMenuItems(listOf(mapOf("type" to "scheduled_rides", "label" to "Next rides"))) }) {

    @Test
    fun theScheduledRidesItemCountsThePrebookedRides() {
        val email = "badge@example.com"
        // Two hours ahead, so both bookings lie in the future; the second is one hour after the
        // first.
        val later = System.currentTimeMillis() + 2 * 3_600_000
        val map = openMap(email) {
            backend.bookRide(email, 40.75, -73.99, "1 Main St", 40.76, -73.98, "2 Park Ave", 1, later)
            backend.bookRide(email, 40.75, -73.99, "1 Main St", 40.77, -73.97, "3 Elm St", 1, later + 3_600_000)
        }
        map.openMenu()
        // The safe calls turn a missing item or badge into false rather than a crash, and == true
        // requires the badge to be visible with text 2, one per booking.
        assertTrue(Host.runUntil {
            map.findViewById<View>(R.id.drawer_my_next_journeys_btn)?.findViewById<TextView>(R.id.drawerItemBadge)
                ?.let { it.visibility == View.VISIBLE && it.text.toString() == "2" } == true
        })
    }
}
