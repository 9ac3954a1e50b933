package via.rider.features.booking_flow

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.EntryPoints
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import via.rider.features.booking_flow.entities.BookingDrawerState
import via.rider.features.booking_flow.ui.BookingFlowDrawer
import via.rider.features.booking_flow.usecases.BookingFlowEntrypoint
import via.rider.features.booking_flow.usecases.BookingFlowEvent
import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState
import via.rider.features.booking_flow.viewmodel.BookingFlowViewModel
import via.rider.features.map.di.MapActivityEntryPoint
import via.rider.features.proposal.ui.g1
import via.rider.features.timeslots.ui.ReselectTimeslotDrawerScreen
import via.rider.features.timeslots.viewmodel.HomePrescheduleTimeslotsViewModel
import via.rider.features.timeslots.viewmodel.j
import via.rider.statemachine.states.proposal.preschedule.PrescheduleProposalsListState

/**
 * A prebooking at a timeslot the backend finds full: the reselect drawer tells the rider,
 * picking another time reopens the booking flow's schedule step, and the ride is proposed at the
 * time picked then. The picker and the drawer's buttons are driven through their view models (the
 * drawer does not recompose under Robolectric, see PrebookTest).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TimeslotReselectTest : BookingFlowTestBase() {
    @Test
    fun aFullTimeslotLetsTheRiderPickAnotherOne() {
        val email = "reselector@example.com"
        val map = openTheMapAndSetTheTrip(email, 0.03, 0.03)
        val models = ViewModelProvider(map)
        val picker = models[j::class.java]
        val router = EntryPoints.get(map, MapActivityEntryPoint::class.java).mapDrawerRouter
        await(map) { state() is PrescheduleFlowState }
        picker.departLater()
        await(map) { picker.schedule.value?.getOrNull()?.selectedTimeslot != null }
        val timeslots = picker.schedule.value!!.getOrThrow().timeslots
        backend.fillTimeslot(timeslots[0].dateTime.time / 1000)
        submit(map, picker)

        await(map) { router.getDrawerScreen().value is ReselectTimeslotDrawerScreen }
        models[HomePrescheduleTimeslotsViewModel::class.java].onSecondaryButtonClick(BookingFlowEntrypoint.UnavailableProposalTimeslot)
        await(map) { (router.getDrawerScreen().value as? BookingFlowDrawer)?.event == BookingFlowEvent.Alternate }
        assertEquals(BookingFlowEntrypoint.UnavailableProposalTimeslot, (router.getDrawerScreen().value as BookingFlowDrawer).bookingFlowEntrypoint)

        // The schedule step is loaded afresh for the reselection before a timeslot is picked.
        val flow = models[BookingFlowViewModel::class.java]
        await(map) { flow.drawerState.value == BookingDrawerState.EntrypointDrawerState(BookingFlowEntrypoint.UnavailableProposalTimeslot) }
        picker.selectTimeslot(1)
        await(map) { picker.schedule.value?.getOrNull()?.selectedTimeslot == timeslots[1] }
        submit(map, picker)
        val proposals = models[g1::class.java]
        await(map) { state() is PrescheduleProposalsListState && proposals.proposals.value.isNotEmpty() }
        val clock = SimpleDateFormat("HH:mm", Locale.US).format(timeslots[1].dateTime)
        assertEquals("Pickup at $clock", proposals.proposals.value.single().rideInfo!!.pickup!!.etaDescription)
    }
}

/** The trip's timeslot methods cannot be fetched: the map says so, and confirming leaves the booking flow. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TimeslotMethodsErrorTest : BookingFlowTestBase() {
    @Test
    fun aFailedTimeslotMethodsFetchShowsTheErrorAndResetsTheTrip() {
        backend.setUnavailable("/rider/trip/timeslots_methods", true)
        val map = openTheMapAndSetTheTrip("noslots@example.com", 0.03, 0.03)
        await(map) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Service unavailable", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await(map) { state() !is PrescheduleFlowState }
        assertTrue(!dialog.isShowing)
    }
}
