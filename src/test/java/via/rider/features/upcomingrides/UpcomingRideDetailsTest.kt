package via.rider.features.upcomingrides

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import host.Host
import host.ProgramTest
import host.texts
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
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
 * An upcoming ride's details from the program's start: a rider with a ride booked for later
 * taps it in the map's upcoming rides banner, and the details dialog shows that ride's legs (its
 * pickup and pickup time), loaded by the proposal id that the rides API lists for it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UpcomingRideDetailsTest : ProgramTest({
    setFeature("eng-54792:enable_jwt_android_v3", true)
    setFeature("eng-51778:upcoming_rides_banner_enabled", true)
}) {
    @Test
    fun tappingTheUpcomingRideShowsItsDetails() {
        val email = "upcoming@example.com"
        val pickupAt = System.currentTimeMillis() + 2 * 3_600_000
        backend.addRider(email, "secret", null)
        backend.bookRide(email, 40.75, -73.99, "1 Main St", 40.76, -73.98, "2 Park Ave", 1, pickupAt)
        val login = SignInScreens.open<LoginActivity>(SignInScreens.startAndGetStarted(backend))
        TripStateMachine.getInstance().reset()
        SignInScreens.logIn(login, email)
        val map = open(MapActivity::class.java, SignInScreens.nextStarted(login))

        val title = map.getString(R.string.your_trip_to, "2 Park Ave")
        var ride: SemanticsNode? = null
        assertTrue(Host.runUntil(30_000) { Host.drawerNodes(map).firstOrNull { title in it.texts() && it.config.contains(SemanticsActions.OnClick) }.also { ride = it } != null })
        ride!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The dialog's legs load on the trip details' first poll (10 s after it opens).
        val pickupTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(pickupAt / 1000 * 1000))
        assertTrue(Host.runUntil(40_000) {
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            val shown = dialog?.let { Host.composeNodes(it.window!!.decorView).flatMap { node -> node.texts() } }.orEmpty()
            map.getString(R.string.trip_details) in shown && "1 Main St" in shown && pickupTime in shown
        })
    }
}
