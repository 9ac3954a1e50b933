package via.rider.features.feedback

import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.view.View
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
import via.rider.activities.RateRideActivity
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.states.idle.SetDestinationState
import warwick.uni.R

/**
 * Rating a dropped-off ride after the program's start for a logged-in rider: the heartbeat
 * names the ride for feedback, the map opens the rating screen, and the rating and tip are sent.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RateRideTest : ProgramTest() {
    /**
     * Starts the program with [email] logged in and a dropped-off ride, lets the heartbeat's answer
     * name it for feedback, and returns the rating screen the map opens and the ride's id.
     */
    private fun openTheRatingScreen(email: String): Pair<RateRideActivity, Long> {
        var rideId = 0L
        val map = openMap(email) {
            rideId = backend.bookRide(email, 40.75, -73.99, "Penn Station", 40.76, -73.98, "Central Park", 1, null)
            backend.setRideStatus(rideId, "BOARDED")
            backend.setRideStatus(rideId, "FINISHED")
        }

        assertTrue(Host.runUntil { shadowOf(map).peekNextStartedActivity()?.component?.className == RateRideActivity::class.java.name })
        val rating = open(RateRideActivity::class.java, shadowOf(map).nextStartedActivity)
        return rating to rideId
    }

    @Test
    fun aDroppedOffRideIsRatedWithATipAndTheMachineReturnsToSettingADestination() {
        val (rating, rideId) = openTheRatingScreen("rate@example.com")
        val tips = rating.findViewById<RadioGroup>(R.id.rateRideTips)!!
        assertTrue(Host.runUntil { tips.childCount == 3 })
        rating.findViewById<RatingBar>(R.id.rateRideStars)!!.rating = 4f
        (tips.getChildAt(1) as RadioButton).isChecked = true
        rating.findViewById<View>(R.id.rateRideSubmit)!!.performClick()

        assertTrue(Host.runUntil { rating.isFinishing })
        assertEquals(4, backend.rideRating(rideId))
        assertEquals(200L, backend.rideTipCents(rideId))
        assertTrue(Host.runUntil { TripStateMachine.getInstance().state is SetDestinationState<*> })
    }

    @Test
    fun closingTheRatingScreenSendsNoRatingAndTheMachineReturnsToSettingADestination() {
        val (rating, rideId) = openTheRatingScreen("norate@example.com")
        rating.findViewById<View>(R.id.rateRideClose)!!.performClick()

        assertTrue(rating.isFinishing)
        assertTrue(Host.runUntil { TripStateMachine.getInstance().state is SetDestinationState<*> })
        assertNull(backend.rideRating(rideId))
        assertNull(backend.rideTipCents(rideId))
    }
}
