package via.rider.features.booking_flow

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import dagger.hilt.EntryPoints
import host.Host
import host.ProgramTest
import host.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import via.rider.RiderRepositoryEntryPoint
import via.rider.activities.MapActivity
import via.rider.features.booking_flow.usecases.BookingFlowEntryPoint
import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState
import via.rider.features.home_search_screen.HomeSearchDrawerScreen
import via.rider.features.map.di.MapActivityEntryPoint
import via.rider.features.timeslots.viewmodel.BookingTimeslotsViewModel
import via.rider.features.timeslots.viewmodel.j
import via.rider.model.SearchEntryPoint
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.states.idle.IdleState
import via.rider.statemachine.states.proposal.ProposalState
import via.rider.statemachine.states.proposal.preschedule.PrescheduleProposalsListState
import warwick.uni.R

/**
 * Booking a ride from the map screen of a logged-in rider, once the pickup and the
 * drop-off are set: the booking flow's steps, the proposals the backend computes for the trip,
 * and the booking of one.
 */
abstract class BookingFlowTestBase(setUpBackend: Backend.() -> Unit = {}) : ProgramTest(setUpBackend) {
    /**
     * Opens the map of a logged-in rider whose phone knows its location, and sets the pickup at the
     * center of the rider's city and the drop-off [north] and [east] of it (degrees); waits for the
     * booking flow unless not [ready].
     */
    protected fun openTheMapAndSetTheTrip(email: String, north: Double, east: Double, ready: Boolean = true): MapActivity {
        val map = openMap(email) { app ->
            // The rider's phone knows where it is: the rider's city is opened around it.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val locationManager = app.getSystemService(LocationManager::class.java)!!
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 40.75
                longitude = -73.99
                time = System.currentTimeMillis()
            })
        }
        val entryPoint = RiderRepositoryEntryPoint.fromApplication()
        val selection = entryPoint.mapActivityViewModel
        await(map) { map.getGoogleMapController() != null && entryPoint.cityFeature.cityInfo != null }
        // Address search is another screen's job: the trip is set as it sets it; the map screen
        // itself opens the booking flow once both ends have their addresses.
        val center = entryPoint.cityFeature.cityInfo!!.cityCenter
        selection.setOrigin(center, SearchEntryPoint.MapHomeScreen)
        selection.setDestination(ViaLatLng(center.lat + north, center.lng + east), SearchEntryPoint.MapHomeScreen)
        if (ready) await(map) { state() is PrescheduleFlowState && selection.getOrigin()?.address != null && selection.getDestination()?.address != null }
        return map
    }

    protected fun texts(activity: Activity): List<String> = Host.composeNodes(activity.window.decorView).flatMap { it.texts() }

    /** The texts that the map's drawer draws, composed afresh (see Host.drawerNodes). */
    protected fun drawerTexts(map: Activity): List<String> = Host.drawerNodes(map).flatMap { it.texts() }

    /** Clicks the compose button showing [text] among [nodes] (the screen's); false when there is none. */
    protected fun click(activity: Activity, text: String, nodes: List<SemanticsNode> = Host.composeNodes(activity.window.decorView)): Boolean {
        val button = nodes.firstOrNull { node ->
            text in node.texts() && node.config.contains(SemanticsActions.OnClick)
        } ?: return false
        button.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }

    protected fun state() = TripStateMachine.getInstance().state

    /** Submits the schedule picked on [picker] as the booking flow's schedule step does, and saves the selections. */
    protected fun submit(map: MapActivity, picker: j) {
        val schedule = picker.submit()
        ViewModelProvider(map)[BookingTimeslotsViewModel::class.java].submitSelection(schedule)
        EntryPoints.get(map.applicationContext, BookingFlowEntryPoint::class.java).getBookingFlowSaver()
            .saveSelectionsAndDispatch(rideDetails = null, passengersSelection = null, bookingSchedule = schedule)
    }

    /** Waits until [done] holds; fails with what the screen shows otherwise. */
    protected fun await(map: Activity, done: () -> Boolean) {
        val held = Host.runUntil(done = done)
        assertTrue(why(map), held)
    }

    private fun why(map: Activity): String {
        val selection = RiderRepositoryEntryPoint.fromApplication().mapActivityViewModel
        return "state=${state().javaClass.simpleName} texts=${texts(map)} dialog=${ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text} origin=${selection.getOrigin()} dest=${selection.getDestination()} " +
            "drawer=${dagger.hilt.EntryPoints.get(map, via.rider.features.map.di.MapActivityEntryPoint::class.java).mapDrawerRouter.getDrawerScreen().value} " +
            "steps=${androidx.lifecycle.ViewModelProvider(map as MapActivity)[via.rider.features.booking_flow.viewmodel.BookingFlowViewModel::class.java].drawerState.value}"
    }
}

/**
 * A ready trip opens the booking flow; its steps lead to the trip's proposals, and accepting one books
 * the ride, which then waits for its driver in place of the proposals; its passengers' edit is told
 * on its details only, not on the next ride's.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BookingFlowTest : BookingFlowTestBase() {
    @Test
    fun theBookingFlowLeadsToProposalsForTheTripAndAcceptingOneBooksTheRideThatThenWaitsForItsDriver() {
        val email = "booker@example.com"
        val map = openTheMapAndSetTheTrip(email, 0.03, 0.03)
        await(map) { state() is PrescheduleFlowState && click(map, map.getString(R.string.next)) }

        await(map) { state() is PrescheduleProposalsListState && texts(map).any { it.startsWith("$") } }
        // About 4 km: the base fare and the fare per km, with the pickup and drop-off times.
        val price = texts(map).single { it.startsWith("$") }
        assertTrue(price, price.removePrefix("$").toDouble() in 7.0..8.5)
        assertTrue(texts(map).any { it.startsWith("Pickup at") } && texts(map).any { it.startsWith("Drop-off at") })

        assertTrue(click(map, map.getString(R.string.book_ride_cta_button)))
        assertTrue(Host.runUntil { backend.ridesOf(email).isNotEmpty() })
        assertEquals(listOf("PENDING now $price"), backend.ridesOf(email))

        // The heartbeat reports the booked ride: the proposal flow ends and the ride waits for its
        // driver with its actions; no second booking is offered.
        val waiting = listOf(R.string.tripRouteStatusPending, R.string.edit_passengers, R.string.cancel_ride).map(map::getString)
        await(map) { state() !is ProposalState<*> && Host.drawerNodes(map).flatMap { it.texts() }.containsAll(waiting) }
        assertFalse(texts(map).contains(map.getString(R.string.book_ride_cta_button)))
        // Both actions work while it waits.
        val rideId = EntryPoints.get(map, MapActivityEntryPoint::class.java).heartBeatInfoRepository.getHeartBeatInfo().rideId!!
        fun tap(action: Int) = await(map) { click(map, map.getString(action), Host.drawerNodes(map)) }
        listOf(R.string.edit_passengers, R.string.edit_passengers_more, R.string.edit_passengers_save).forEach(::tap)
        assertTrue(Host.runUntil { backend.ridePassengers(rideId) == 2 })
        val updated = map.getString(R.string.acceptedRideSuccessChangePassengersCountToastMessage)
        await(map) { updated in Host.drawerNodes(map).flatMap { it.texts() } }
        tap(R.string.cancel_ride)
        await(map) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Host.runUntil { backend.ridesOf(email) == listOf("CANCELLED now $price") })

        // The next ride booked waits without the first one's passengers message.
        val selection = RiderRepositoryEntryPoint.fromApplication().mapActivityViewModel
        selection.setDestination(ViaLatLng(selection.getOrigin()!!.location.lat + 0.02, selection.getOrigin()!!.location.lng), SearchEntryPoint.MapHomeScreen)
        await(map) { state() is PrescheduleFlowState && click(map, map.getString(R.string.next)) }
        await(map) { state() is PrescheduleProposalsListState && click(map, map.getString(R.string.book_ride_cta_button)) }
        await(map) { backend.ridesOf(email).size == 2 && Host.drawerNodes(map).flatMap { it.texts() }.containsAll(waiting) }
        assertFalse(updated in Host.drawerNodes(map).flatMap { it.texts() })
    }
}

/**
 * A ride the backend refuses. Its own class: the map's drawer is drawn for the first test that a
 * test process runs only.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BookingRefusalTest : BookingFlowTestBase() {
    @Test
    fun aRideTheBackendRefusesShowsItsErrorBooksNothingAndOkLeadsBackToTheTrip() {
        val email = "refused@example.com"
        val map = openTheMapAndSetTheTrip(email, 0.0005, 0.0005)
        await(map) { state() is PrescheduleFlowState && click(map, map.getString(R.string.next)) }

        await(map) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals("The pickup and the drop-off are too close to each other", message)
        assertTrue(backend.ridesOf(email).isEmpty())

        // OK takes the rider back to the trip's addresses, where a farther drop-off opens the booking flow again.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val router = EntryPoints.get(map, MapActivityEntryPoint::class.java).mapDrawerRouter
        await(map) { state() is IdleState<*> && router.getDrawerScreen().value is HomeSearchDrawerScreen }
        val selection = RiderRepositoryEntryPoint.fromApplication().mapActivityViewModel
        selection.setDestination(ViaLatLng(selection.getOrigin()!!.location.lat + 0.03, selection.getOrigin()!!.location.lng), SearchEntryPoint.MapHomeScreen)
        await(map) { state() is PrescheduleFlowState }
    }
}
