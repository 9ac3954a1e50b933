package via.rider.activities.nextrides

import android.view.View
import host.Host
import host.ProgramTest
import host.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.activities.LoginActivity
import via.rider.activities.MapActivity
import via.rider.activities.SignInScreens
import via.rider.statemachine.TripStateMachine
import warwick.uni.R

/**
 * Upcoming and next rides (J21) from the program's start: a rider who logs in (a JWT session, which
 * the rides API's GET needs) with a ride booked for later sees it in the map's upcoming rides
 * banner and in the side menu's next rides.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NextRidesTest : ProgramTest({
    setFeature("eng-54792:enable_jwt_android_v3", true)
    setFeature("eng-51778:upcoming_rides_banner_enabled", true)
    setMenuItems(listOf(mapOf("type" to "scheduled_rides", "label" to "Next rides")))
}) {
    /** The texts that the map's drawer (with the banner above it) draws, composed afresh. */
    private fun drawerTexts(map: MapActivity): List<String> = Host.drawerNodes(map).flatMap { it.texts() }

    @Test
    fun aPrebookedRideShowsInTheBannerAndInTheNextRidesFromTheMenu() {
        val email = "next@example.com"
        backend.addRider(email, "secret", null)
        backend.bookRide(email, 40.75, -73.99, "1 Main St", 40.76, -73.98, "2 Park Ave", 1, System.currentTimeMillis() + 2 * 3_600_000)
        val login = SignInScreens.open<LoginActivity>(SignInScreens.startAndGetStarted(backend))
        TripStateMachine.getInstance().reset()
        SignInScreens.logIn(login, email)
        val map = open(MapActivity::class.java, SignInScreens.nextStarted(login))

        val title = map.getString(R.string.your_trip_to, "2 Park Ave")
        assertTrue(Host.runUntil(30_000) { drawerTexts(map).contains(title) })

        map.openMenu()
        assertTrue(Host.runUntil { map.findViewById<View>(R.id.drawer_my_next_journeys_btn) != null })
        map.findViewById<View>(R.id.drawer_my_next_journeys_btn)!!.performClick()
        val intent = SignInScreens.nextStarted(map)
        assertEquals(NextRidesActivity::class.java.name, intent.component!!.className)
        val nextRides = open(NextRidesActivity::class.java, intent)
        assertTrue(Host.runUntil { Host.visibleTexts(nextRides.findViewById(R.id.next_rides_list)!!).any { "2 Park Ave" in it } })
    }
}
