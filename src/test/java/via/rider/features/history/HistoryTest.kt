/*
 * Every test opens the ride history from the side menu item set in the ProgramTest lambda and
 * reads its RecyclerView rows. Rides are booked on the backend with start times set in minutes
 * before now, and only the ones marked FINISHED are expected in the list. Failure cases switch a
 * backend endpoint off inside try/finally, so the shared backend is restored even when an
 * assertion fails.
 */
package via.rider.features.history

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import host.Host
import host.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.activities.MapActivity
import via.rider.activities.support.SupportActivity
import via.rider.features.history.details.RideHistoryDetailsActivity
import via.rider.features.history.list.presentation.HistoryActivity
import warwick.uni.R

/** The ride history, opened from the side menu after the program's start for a logged-in rider. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HistoryTest : ProgramTest({ setMenuItems(listOf(mapOf("type" to "ride_history", "label" to "History"))) }) {
    /** Starts the program with [email] logged in, opens the side menu's ride history and returns its screen. */
    private fun openHistory(email: String): HistoryActivity {
        val map = openMap(email)
        tapMenuItem(map, R.id.drawer_history_btn)
        // next is given the map activity and returns the history screen it started.
        return next(map, HistoryActivity::class.java)
    }

    private fun rows(history: HistoryActivity): List<View> {
        // childCount counts only the rows currently attached to the list, not the adapter's items.
        val list = history.findViewById<RecyclerView>(R.id.history_list)!!
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    // The time is now minus minutesAgo in milliseconds. For example, 30 gives now minus 1,800,000
    // ms.
    private fun ride(email: String, destination: String, minutesAgo: Long): Long =
        backend.bookRide(email, 40.75, -73.99, "Penn Station", 40.76, -73.98, destination, 1, System.currentTimeMillis() - minutesAgo * 60_000)

    @Test
    fun historyListsTheFinishedRidesNewestFirstAndOpensOnesDetails() {
        val email = "history@example.com"
        // The rider may already exist on the shared backend, so it is added only if missing.
        if (!backend.hasRider(email)) backend.addRider(email, "secret", null)
        backend.setRideStatus(ride(email, "Central Park", 30), "FINISHED")
        // This ride is never finished, so it is the one left out of the two expected rows.
        ride(email, "Not yet taken", 5)
        backend.setRideStatus(ride(email, "Times Square", 120), "FINISHED")
        backend.addSupportAction(7, "I lost an item", "action_view", "We will look for it")

        val history = openHistory(email)
        assertTrue(Host.runUntil { rows(history).size == 2 })
        val titles = rows(history).map { it.findViewById<TextView>(R.id.history_item_title)!!.text.toString() }
        // Newest first: Central Park, 30 minutes ago, comes before Times Square, 120 minutes ago.
        assertEquals(listOf("Central Park", "Times Square"), titles)

        rows(history)[0].performClick()
        // The details start is asynchronous, so the test waits for it before calling next.
        assertTrue(Host.runUntil { shadowOf(history).peekNextStartedActivity() != null })
        val details = next(history, RideHistoryDetailsActivity::class.java)
        assertEquals("Penn Station", details.findViewById<TextView>(R.id.history_details_origin)!!.text.toString())
        assertEquals("Central Park", details.findViewById<TextView>(R.id.history_details_destination)!!.text.toString())
        // The ride's support actions, under the prompt, open the support screen on the chosen one.
        val actions = details.findViewById<ViewGroup>(R.id.history_details_support_actions)!!
        assertTrue(Host.runUntil { actions.childCount == 1 })
        // The support section must be visible, not only filled with rows.
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.history_details_support)!!.visibility)
        actions.getChildAt(0).performClick()
        // nextStartedActivity takes the intent off the queue, so it is not seen again later.
        assertEquals(SupportActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)

        // Turning the device recreates the list, which opens the details shown before no second time.
        val recreated = controllers.first { it.get() === history }.recreate().get() as HistoryActivity
        // Runs pending main-thread work so any start posted during recreation has happened before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        // Null means the recreated list started no activity.
        assertNull(shadowOf(recreated).nextStartedActivity)
    }

    @Test
    fun aFailedHistoryRequestShowsTheErrorState() {
        // finally turns the endpoint back on so later tests on the same backend are unaffected.
        backend.setUnavailable("/ops/rider/payment/history", true)
        try {
            val history = openHistory("rider@example.com")
            val error = history.findViewById<TextView>(R.id.history_error)!!
            assertTrue(Host.runUntil { error.visibility == View.VISIBLE })
            assertTrue(error.text.isNotBlank())
            // No rows should be shown alongside the error.
            assertTrue(rows(history).isEmpty())
        } finally {
            backend.setUnavailable("/ops/rider/payment/history", false)
        }
    }

    @Test
    fun aFailedDetailsRequestOpensTheDetailsFromTheListRow() {
        val email = "details@example.com"
        if (!backend.hasRider(email)) backend.addRider(email, "secret", null)
        backend.setRideStatus(ride(email, "Bryant Park", 60), "FINISHED")
        // Only the details endpoint fails; the row from the list request still opens the screen,
        // which shows the destination from the row's data.
        backend.setUnavailable("/ops/rider/ride/details", true)
        try {
            val history = openHistory(email)
            assertTrue(Host.runUntil { rows(history).size == 1 })
            rows(history)[0].performClick()
            assertTrue(Host.runUntil { shadowOf(history).peekNextStartedActivity() != null })
            val details = next(history, RideHistoryDetailsActivity::class.java)
            assertEquals("Bryant Park", details.findViewById<TextView>(R.id.history_details_destination)!!.text.toString())
        } finally {
            backend.setUnavailable("/ops/rider/ride/details", false)
        }
    }
}
