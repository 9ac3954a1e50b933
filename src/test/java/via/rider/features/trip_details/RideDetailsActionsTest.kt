package via.rider.features.trip_details

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import dagger.hilt.EntryPoints
import host.Host
import host.ProgramTest
import host.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.activities.MapActivity
import via.rider.features.home_search_screen.HomeSearchDrawerScreen
import via.rider.features.map.di.MapActivityEntryPoint
import warwick.uni.R

/**
 * The ride details' own actions from the program's start: a logged-in rider whose booked
 * ride has a driver on the way, followed on the map screen through the heartbeat.
 */
abstract class RideDetailsTestBase : ProgramTest() {
    /** Starts the program with [email] logged in, whose ride has a driver on the way; [operator] then acts on the ride before the map opens. */
    protected fun startWithAnAcceptedRide(email: String, operator: (Long) -> Unit): Pair<MapActivity, Long> {
        var rideId = 0L
        val map = openMap(email) {
            rideId = backend.bookRide(email, 40.75, -73.99, "1 Main St", 40.76, -73.98, "2 Park Ave", 1, null)
            backend.assignDriver(rideId, "Dana Driver", "+15550100", "ABC 123", "Blue van", 5)
            operator(rideId)
        }
        return map to rideId
    }

    protected fun router(activity: MapActivity) = EntryPoints.get(activity, MapActivityEntryPoint::class.java).mapDrawerRouter

    protected fun drawerTexts(activity: MapActivity): List<String> = Host.drawerNodes(activity).flatMap { it.texts() }

    /** Waits for the drawer's enabled button whose text or description [matches], and taps it. */
    protected fun tap(activity: MapActivity, matches: (String) -> Boolean) {
        fun button() = Host.drawerNodes(activity).firstOrNull {
            (it.texts() + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).any(matches) && it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsProperties.Disabled)
        }
        assertTrue(Host.runUntil(30_000) { button() != null })
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ImLateTest : RideDetailsTestBase() {

    @Test
    fun aRiderLateFromTheTransitLegCancelsTheRideThatFollowsIt() {
        backend.setFeature("eng-52791:enable_im_late_android", true)
        val (activity, rideId) = startWithAnAcceptedRide("late@example.com") { backend.setTransitLegBefore(it, "M15") }
        tap(activity) { it == activity.getString(R.string.im_late) }
        assertTrue(Host.runUntil { drawerTexts(activity).containsAll(listOf(activity.getString(R.string.set_pickup_time), activity.getString(R.string.im_late_pickup_label, "1 Main St"))) })
        // The rider taps the new pickup time that the wheel shows selected (its first timeslot).
        tap(activity) { it.matches(Regex("\\d\\d:\\d\\d")) }
        assertTrue(Host.runUntil { backend.rideStatus(rideId) == "CANCELLED" })
        assertEquals("InterModal_2nd_leg_Rider_is_late", backend.rideCancellationReason(rideId))
        assertTrue(Host.runUntil { router(activity).getDrawerScreen().value is HomeSearchDrawerScreen })
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ShareMyRideTest : RideDetailsTestBase() {

    @Test
    fun sharingTheRideOnBoardSendsItsEndsDriverAndVehicle() {
        val (activity, _) = startWithAnAcceptedRide("share@example.com") { backend.setRideStatus(it, "BOARDED") }
        tap(activity) { it == activity.getString(R.string.share_my_ride_button) }
        assertTrue(Host.runUntil { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER })
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("I'm riding from 1 Main St to 2 Park Ave with Dana Driver (Blue van, ABC 123)", sent.getStringExtra(Intent.EXTRA_TEXT))
    }
}
