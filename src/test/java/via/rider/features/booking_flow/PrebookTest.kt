package via.rider.features.booking_flow

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import dagger.hilt.EntryPoints
import host.Host
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import via.rider.RiderRepositoryEntryPoint
import via.rider.activities.MapActivity
import via.rider.dialog.PrescheduleConfirmationDialog
import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState
import via.rider.features.accept_proposals.viewmodel.AcceptProposalViewModel
import via.rider.features.booking_flow.usecases.BookingFlowEntryPoint
import via.rider.features.proposal.ui.g1
import via.rider.features.timeslots.viewmodel.BookingTimeslotsViewModel
import via.rider.features.timeslots.viewmodel.j
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.model.SearchEntryPoint
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.idle.DestinationIsReadyForProposalEvent
import via.rider.statemachine.states.proposal.preschedule.PrescheduleProposalsListState
import via.statemachine.Event
import warwick.uni.R

/**
 * Prebooking (J16) from the map screen of a logged-in rider with the pickup and drop-off set: a
 * pickup time among the timeslots the backend offers, the proposal at that time, the booked ride
 * and its confirmation.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PrebookTest {
    companion object {
        private lateinit var backend: Backend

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

    /** As BookingFlowTest opens it: the trip from the city's center to [north] and [east] of it. */
    private fun openTheMapAndSetTheTrip(email: String, north: Double, east: Double): MapActivity {
        val app = Host.startApplication(backend.baseUrl())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)!!
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.75
            longitude = -73.99
            time = System.currentTimeMillis()
        })
        TripStateMachine.getInstance().reset()
        Host.logIn(app, backend, email)
        controller = Host.openMap(app)
        val map = controller!!.get()
        val entryPoint = RiderRepositoryEntryPoint.fromApplication()
        await(map) { map.getGoogleMapController() != null && entryPoint.cityFeature.cityInfo != null }
        val center = entryPoint.cityFeature.cityInfo!!.cityCenter
        entryPoint.mapActivityViewModel.setOrigin(center, SearchEntryPoint.MapHomeScreen)
        entryPoint.mapActivityViewModel.setDestination(ViaLatLng(center.lat + north, center.lng + east), SearchEntryPoint.MapHomeScreen)
        TripStateMachine.getInstance().dispatch(Event.Builder(DestinationIsReadyForProposalEvent::class.java))
        return map
    }

    /**
     * The drawer's compose nodes (merged), composed afresh as CurrentTripTest does: under
     * Robolectric the drawer's frame clock stops ticking, so it is composed anew to draw the
     * router's current screen.
     */
    private fun drawerNodes(activity: Activity): List<SemanticsNode> {
        val container = activity.findViewById<ViewGroup>(R.id.drawerContainer)!!
        (0 until container.childCount).map(container::getChildAt).filterIsInstance<AbstractComposeView>().forEach {
            it.disposeComposition()
            it.createComposition()
        }
        shadowOf(Looper.getMainLooper()).idle()
        return composeNodes(container)
    }

    private fun composeNodes(view: View): List<SemanticsNode> =
        (if (view is ViewRootForTest) view.semanticsOwner.getAllSemanticsNodes(true) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeNodes(group.getChildAt(it)) } }.orEmpty())

    private fun texts(activity: Activity): List<String> =
        drawerNodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun state() = TripStateMachine.getInstance().state

    private fun await(map: Activity, done: () -> Boolean) {
        assertTrue("state=${state().javaClass.simpleName} texts=${texts(map)} schedule=${ViewModelProvider(map as MapActivity)[j::class.java].schedule.value}",
            Host.runUntil(done = done))
    }

    /**
     * The drawer's compose views stop recomposing under Robolectric (see drawerNodes), so its
     * state stays as first composed: the schedule picker and the proposals are driven through the
     * view models the drawers use, as their buttons do.
     */
    @Test
    fun aRideBookedForAChosenTimeslotIsStoredAtThatTimeAndConfirmed() {
        val email = "prebooker@example.com"
        val map = openTheMapAndSetTheTrip(email, 0.03, 0.03)
        val models = ViewModelProvider(map)
        val picker = models[j::class.java]
        await(map) { state() is PrescheduleFlowState }

        // Later: the stand-in's timeslots for the trip; the second one is chosen.
        picker.departLater()
        await(map) { picker.schedule.value?.getOrNull()?.selectedTimeslot != null }
        val timeslots = picker.schedule.value!!.getOrThrow().timeslots
        assertEquals(8, timeslots.size)
        val chosen = timeslots[1]
        assertTrue(chosen.dateTime.time > System.currentTimeMillis() + 30 * 60_000)
        picker.selectTimeslot(1)
        await(map) { picker.schedule.value?.getOrNull()?.selectedTimeslot == chosen }
        val schedule = picker.submit()
        models[BookingTimeslotsViewModel::class.java].submitSelection(schedule)
        EntryPoints.get(map.applicationContext, BookingFlowEntryPoint::class.java).getBookingFlowSaver()
            .saveSelectionsAndDispatch(rideDetails = null, passengersSelection = null, bookingSchedule = schedule)

        // The proposal is for that time.
        val proposals = models[g1::class.java]
        await(map) { state() is PrescheduleProposalsListState && proposals.proposals.value.isNotEmpty() }
        val proposal = proposals.proposals.value.single()
        val clock = SimpleDateFormat("HH:mm", Locale.US).format(chosen.dateTime)
        assertEquals("Pickup at $clock", proposal.rideInfo!!.pickup!!.etaDescription)

        models[AcceptProposalViewModel::class.java].acceptProposal(proposal, proposals.rideDetails)
        await(map) { backend.ridesOf(email).isNotEmpty() }
        assertEquals(listOf("PENDING ${chosen.dateTime.time} ${proposal.rideInfo!!.rideCostAsString}"), backend.ridesOf(email))
        await(map) { (ShadowDialog.getLatestDialog() as? PrescheduleConfirmationDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Ride booked", dialog.findViewById<TextView>(R.id.prescheduleConfirmationTitle)!!.text.toString())
        assertEquals("Pickup at $clock", dialog.findViewById<TextView>(R.id.prescheduleConfirmationMessage)!!.text.toString())
    }
}
