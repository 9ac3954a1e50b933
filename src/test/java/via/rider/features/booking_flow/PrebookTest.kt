package via.rider.features.booking_flow

import android.widget.TextView
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import via.rider.dialog.PrescheduleConfirmationDialog
import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState
import via.rider.features.accept_proposals.viewmodel.AcceptProposalViewModel
import via.rider.features.proposal.ui.g1
import via.rider.features.timeslots.viewmodel.j
import via.rider.statemachine.states.proposal.preschedule.PrescheduleProposalsListState
import warwick.uni.R

/**
 * Prebooking (J16) from the map screen of a logged-in rider with the pickup and drop-off set: a
 * pickup time among the timeslots the backend offers, the proposal at that time, the booked ride
 * and its confirmation.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PrebookTest : BookingFlowTestBase() {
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
        submit(map, picker)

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
