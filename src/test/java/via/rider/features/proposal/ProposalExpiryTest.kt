package via.rider.features.proposal

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import host.Host
import host.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import via.rider.RiderRepositoryEntryPoint
import via.rider.features.booking_flow.BookingFlowTestBase
import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState
import via.rider.features.proposal.ui.g1
import via.rider.statemachine.states.proposal.preschedule.PrescheduleProposalsListState
import via.rider.viewmodel.mapactivity.entities.LocationResolution
import warwick.uni.R

/**
 * The proposals' lifetime: their time left counts down in the drawer; at zero the rider asks
 * again for fresh ones, and an expired proposal's booking is refused with the backend's message.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProposalExpiryTest : BookingFlowTestBase() {
    @Test
    fun theProposalsCountDownAndAtZeroAreAskedForAgainWhileAnExpiredOnesBookingIsRefused() {
        backend.setProposalLifetime(3)
        val email = "expiring@example.com"
        val map = openTheMapAndSetTheTrip(email, 0.03, 0.03)
        val selection = RiderRepositoryEntryPoint.fromApplication().mapActivityViewModel
        await(map) { listOf(selection.getOrigin(), selection.getDestination()).all { it?.locationResolution is LocationResolution.LocationResolved } }
        await(map) { state() is PrescheduleFlowState && click(map, map.getString(R.string.next)) }

        // The time left counts down to the offer to ask again.
        val expired = map.getString(R.string.proposals_expired)
        val timesLeft = linkedSetOf<String>()
        fun drawer() = Host.drawerNodes(map).flatMap { it.texts() }.also { texts -> timesLeft += texts.filter { it.startsWith("Time left") } }
        await(map) { state() is PrescheduleProposalsListState && expired in drawer() }
        assertTrue(timesLeft.toString(), timesLeft.size >= 2 && timesLeft.first() > timesLeft.last())

        // Asking again gives fresh proposals, counting down again.
        val proposals = ViewModelProvider(map)[g1::class.java].proposals
        val first = proposals.value.single().proposalId
        assertTrue(click(map, map.getString(R.string.proposals_ask_again), Host.drawerNodes(map)))
        timesLeft.clear()
        await(map) {
            drawer()
            state() is PrescheduleProposalsListState && proposals.value.singleOrNull()?.proposalId != first && timesLeft.isNotEmpty()
        }

        // Once they expire (here and at the backend), booking one is refused with the backend's message.
        await(map) { expired in drawer() && backend.openProposalsOf(email) == 0 }
        assertTrue(click(map, map.getString(R.string.book_ride_cta_button), Host.drawerNodes(map)))
        await(map) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("This proposal expired. Ask for new proposals.", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(backend.ridesOf(email).isEmpty())
    }
}
