/*
 * One long test logs a rider in who has three rides booked ahead: one alone, two hours away, and
 * two forming a series, 26 and 50 hours away. It follows them from the map's banner to the next
 * rides screen opened from the side menu. All views are read by polling with Host.runUntil, since
 * rides load asynchronously. The rows and cancel local helpers find a ride's row by its drop-off
 * address, so the alone ride (2 Park Ave) and the series (3 Elm St) can be told apart.
 */
package via.rider.activities.nextrides

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import host.Host
import host.ProgramTest
import host.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import via.rider.activities.LoginActivity
import via.rider.activities.MapActivity
import via.rider.activities.SignInScreens
import via.rider.statemachine.TripStateMachine
import warwick.uni.R

/**
 * Upcoming and next rides from the program's start: a rider who logs in (a JWT session,
 * which the rides API's GET needs) with a ride booked for later sees it in the map's upcoming rides
 * banner; the side menu's next rides list it and a series of two (as many rides as the menu's badge
 * counts, in the calendar tab under their days), open its details and cancel it, then the series.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NextRidesTest : ProgramTest({
    /**
     * Both feature flags are set in the backend before the program starts.
     */
    setFeature("eng-54792:enable_jwt_android_v3", true)
    setFeature("eng-51778:upcoming_rides_banner_enabled", true)
    /**
     * The side menu gets a single item, of type scheduled_rides.
     */
    setMenuItems(listOf(mapOf("type" to "scheduled_rides", "label" to "Next rides")))
}) {
    /** The texts that the map's drawer (with the banner above it) draws, composed afresh. */
    private fun drawerTexts(map: MapActivity): List<String> = Host.drawerNodes(map).flatMap { it.texts() }

    @Test
    fun aPrebookedRideShowsInTheBannerAndInTheNextRidesFromTheMenu() {
        val email = "next@example.com"
        backend.addRider(email, "secret", null)
        // The alone ride is due 2 hours from now: 2 * 3_600_000 ms.
        val alone = backend.bookRide(email, 40.75, -73.99, "1 Main St", 40.76, -73.98, "2 Park Ave", 1, System.currentTimeMillis() + 2 * 3_600_000)
        // The series rides are due 26 and 50 hours ahead, one and two days after the alone ride;
        // the Long literal keeps the product in Long.
        val series = listOf(26, 50).map { backend.bookRide(email, 40.75, -73.99, "1 Main St", 40.77, -73.97, "3 Elm St", 1, System.currentTimeMillis() + it * 3_600_000L) }
        // Groups the two ride ids as one series on the backend.
        backend.setSeries(*series.toLongArray())
        val login = SignInScreens.open<LoginActivity>(SignInScreens.startAndGetStarted(backend))
        // Resets the trip state machine before login, so the map that opens next starts from the
        // reset state.
        TripStateMachine.getInstance().reset()
        SignInScreens.logIn(login, email)
        val map = open(MapActivity::class.java, SignInScreens.nextStarted(login))

        // The banner's title is the your_trip_to string built with the alone ride's drop-off
        // address.
        val title = map.getString(R.string.your_trip_to, "2 Park Ave")
        // The banner may take a while to load, so this waits up to 30 s.
        assertTrue(Host.runUntil(30_000) { drawerTexts(map).contains(title) })

        map.openMenu()
        // The menu item appears only after the drawer has opened, so the test waits before
        // clicking it.
        assertTrue(Host.runUntil { map.findViewById<View>(R.id.drawer_my_next_journeys_btn) != null })
        map.findViewById<View>(R.id.drawer_my_next_journeys_btn)!!.performClick()
        val intent = SignInScreens.nextStarted(map)
        assertEquals(NextRidesActivity::class.java.name, intent.component!!.className)
        val nextRides = open(NextRidesActivity::class.java, intent)
        val list = nextRides.findViewById<ViewGroup>(R.id.next_rides_list)!!
        // A ride's rows are the list children whose visible texts contain the address.
        fun rows(address: String) = (0 until list.childCount).map(list::getChildAt).filter { row -> Host.visibleTexts(row).any { address in it } }
        // The cancel button is the row's one direct Button child; single() fails if there are none
        // or several.
        fun cancel(row: View) = (0 until (row as ViewGroup).childCount).map(row::getChildAt).filterIsInstance<Button>().single().performClick()
        val badge = map.findViewById<View>(R.id.drawer_my_next_journeys_btn)!!.findViewById<TextView>(R.id.drawerItemBadge)!!
        // 1 row for the alone ride plus 2 for the series.
        assertTrue(Host.runUntil { rows("2 Park Ave").size == 1 && rows("3 Elm St").size == 2 })
        // The badge must count the same rows as the list: 3.
        assertEquals(badge.text.toString(), list.childCount.toString())
        assertTrue(Host.visibleTexts(list).contains("Scheduled"))
        nextRides.findViewById<Button>(R.id.next_rides_calendar_tab)!!.performClick()
        // Three rides on three different days give 3 day headers and 3 rides: 6 children.
        assertEquals(6, list.childCount)

        // The details load on the trip details' first poll (10 s after the dialog opens).
        rows("2 Park Ave").single().performClick()
        // Waits until the details dialog's composed texts include the pickup address.
        assertTrue(Host.runUntil(40_000) {
            ShadowDialog.getLatestDialog()?.let { Host.composeNodes(it.window!!.decorView).flatMap { node -> node.texts() } }.orEmpty().contains("1 Main St")
        })
        // The dialog is dismissed before the list is used again.
        ShadowDialog.getLatestDialog().dismiss()

        // Cancelling the alone ride asks for confirmation, which the next line accepts.
        cancel(rows("2 Park Ave").single())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only the alone ride's row goes; both series rows stay.
        assertTrue(Host.runUntil { rows("2 Park Ave").isEmpty() && rows("3 Elm St").size == 2 })
        assertEquals("CANCELLED", backend.rideStatus(alone))

        // Cancelling a series ride opens a composed dialog rather than an AlertDialog.
        cancel(rows("3 Elm St").first())
        val dialog = ShadowDialog.getLatestDialog()
        fun nodes() = Host.composeNodes(dialog.window!!.decorView)
        // The dialog has a toggleable node, found by its ToggleableState semantics.
        assertTrue(Host.runUntil { nodes().any { it.config.contains(SemanticsProperties.ToggleableState) } })
        // Its OnClick semantics action is invoked directly to toggle it on.
        nodes().first { it.config.contains(SemanticsProperties.ToggleableState) }.config[SemanticsActions.OnClick].action!!.invoke()
        val cancelAll = nextRides.getString(R.string.cancelRideSeriesYesActionTitle)
        // The cancelRideSeriesYesActionTitle button shows only after the toggle, so the test waits
        // for it.
        assertTrue(Host.runUntil { nodes().any { cancelAll in it.texts() } })
        nodes().first { cancelAll in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        // Cancelling the whole series empties the list.
        assertTrue(Host.runUntil { list.childCount == 0 })
        assertEquals(listOf("CANCELLED", "CANCELLED"), series.map(backend::rideStatus))
    }
}
