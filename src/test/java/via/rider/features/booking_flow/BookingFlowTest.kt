package via.rider.features.booking_flow

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import backend.Backend
import com.google.android.gms.maps.model.LatLng
import host.Host
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import via.rider.RiderRepositoryEntryPoint
import via.rider.activities.MapActivity
import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState
import via.rider.model.SearchEntryPoint
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.states.proposal.preschedule.PrescheduleProposalsListState
import warwick.uni.R

/**
 * Booking a ride (J15, J16) from the map screen of a logged-in rider, once the pickup and the
 * drop-off are set: the booking flow's steps, the proposals the backend computes for the trip,
 * and the booking of one.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BookingFlowTest {
    companion object {
        private lateinit var backend: Backend
        private val PICKUP = LatLng(40.75, -73.99)

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend.start()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    private var controller: ActivityController<MapActivity>? = null

    @After
    fun closeTheMap() {
        controller?.pause()?.stop()?.destroy()
    }

    /** Opens the map of a logged-in rider at the pickup, and sets the pickup and the drop-off. */
    private fun openTheMapAndSetTheTrip(email: String, dropoff: ViaLatLng): MapActivity {
        val app = Host.startApplication(backend.baseUrl())
        TripStateMachine.getInstance().reset()
        Host.logIn(app, backend, email)
        controller = Host.openMap(app) { next ->
            next.putExtra(MapActivity.EXTRA_CURRENT_LOCATION_LAT, PICKUP.latitude).putExtra(MapActivity.EXTRA_CURRENT_LOCATION_LNG, PICKUP.longitude)
        }
        val map = controller!!.get()
        assertTrue(Host.runUntil { map.getGoogleMapController() != null })
        // Address search is another screen's job: the trip is set as it sets it.
        val selection = RiderRepositoryEntryPoint.fromApplication().mapActivityViewModel
        selection.setOrigin(ViaLatLng(PICKUP.latitude, PICKUP.longitude), SearchEntryPoint.MapHomeScreen)
        selection.setDestination(dropoff, SearchEntryPoint.MapHomeScreen)
        return map
    }

    /** The compose semantics nodes (merged) of every compose view on the screen. */
    private fun composeNodes(view: View): List<SemanticsNode> =
        (if (view is ViewRootForTest) view.semanticsOwner.getAllSemanticsNodes(true) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeNodes(group.getChildAt(it)) } }.orEmpty())

    private fun texts(activity: Activity): List<String> =
        composeNodes(activity.window.decorView).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the compose button showing [text]; false when there is none. */
    private fun click(activity: Activity, text: String): Boolean {
        val button = composeNodes(activity.window.decorView).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && node.config.contains(SemanticsActions.OnClick)
        } ?: return false
        button.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }

    private fun state() = TripStateMachine.getInstance().state

    @Test
    fun theBookingFlowLeadsToProposalsForTheTripAndAcceptingOneBooksTheRide() {
        val email = "booker@example.com"
        val map = openTheMapAndSetTheTrip(email, ViaLatLng(40.78, -73.96))
        assertTrue(Host.runUntil { state() is PrescheduleFlowState && click(map, map.getString(R.string.next)) })

        assertTrue(Host.runUntil { state() is PrescheduleProposalsListState && texts(map).any { it.startsWith("$") } })
        // 4.18 km: the base fare and the fare per km.
        assertTrue(texts(map).contains("$7.52"))
        assertTrue(texts(map).any { it.startsWith("Pickup at") })

        assertTrue(click(map, map.getString(R.string.book_ride_cta_button)))
        assertTrue(Host.runUntil { backend.ridesOf(email).isNotEmpty() })
        assertEquals(listOf("PENDING now"), backend.ridesOf(email))
    }

    @Test
    fun aRideTheBackendRefusesShowsItsErrorAndBooksNothing() {
        val email = "refused@example.com"
        val map = openTheMapAndSetTheTrip(email, ViaLatLng(40.7505, -73.9905))
        assertTrue(Host.runUntil { state() is PrescheduleFlowState && click(map, map.getString(R.string.next)) })

        assertTrue(Host.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals("The pickup and the drop-off are too close to each other", message)
        assertTrue(backend.ridesOf(email).isEmpty())
    }
}
