package via.rider.features.booking_flow

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import host.Host
import via.rider.RiderRepositoryEntryPoint
import via.rider.components.components.ToolbarView
import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState
import via.rider.model.SearchEntryPoint
import via.rider.statemachine.states.idle.IdleState
import via.rider.statemachine.states.proposal.preschedule.PrescheduleProposalsListState
import via.rider.viewmodel.mapactivity.entities.LocationResolution
import warwick.uni.R

/** The toolbar's cancel on the proposals: the backend drops them and the map is back at the trip's addresses. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProposalCancelTest : BookingFlowTestBase() {
    @Test
    fun cancellingTheProposalsDropsThemAndGoesBackToTheAddresses() {
        val email = "canceller@example.com"
        val map = openTheMapAndSetTheTrip(email, 0.03, 0.03)
        // The map asks for the booking flow itself once both places are resolved: that is awaited,
        // so that its late ask does not restart the flow over the proposals.
        val selection = RiderRepositoryEntryPoint.fromApplication().mapActivityViewModel
        await(map) { listOf(selection.getOrigin(), selection.getDestination()).all { it?.locationResolution is LocationResolution.LocationResolved } }
        await(map) { state() is PrescheduleFlowState && click(map, map.getString(R.string.next)) }
        await(map) { state() is PrescheduleProposalsListState && texts(map).any { it.startsWith("$") } }
        assertEquals(1, backend.openProposalsOf(email))

        val cancel = map.findViewById<ToolbarView>(R.id.mapToolbar)!!.getCancelProposalButton()
        await(map) { cancel.visibility == android.view.View.VISIBLE }
        cancel.performClick()

        await(map) { state() is IdleState<*> }
        assertTrue(Host.runUntil { backend.openProposalsOf(email) == 0 })
        assertTrue(backend.ridesOf(email).isEmpty())
    }
}

/** Back on the proposals: the map is back at the trip's addresses, where the same drop-off asks for the booking flow again. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProposalBackTest : BookingFlowTestBase() {
    @Test
    fun afterBackFromTheProposalsTheSameDropOffOpensTheBookingFlowAgain() {
        val map = openTheMapAndSetTheTrip("returner@example.com", 0.03, 0.03)
        val selection = RiderRepositoryEntryPoint.fromApplication().mapActivityViewModel
        await(map) { listOf(selection.getOrigin(), selection.getDestination()).all { it?.locationResolution is LocationResolution.LocationResolved } }
        await(map) { state() is PrescheduleFlowState && click(map, map.getString(R.string.next)) }
        await(map) { state() is PrescheduleProposalsListState }
        val dropOff = selection.getDestination()!!.location

        map.onBackPressedDispatcher.onBackPressed()
        await(map) { state() is IdleState<*> }
        selection.setDestination(dropOff, SearchEntryPoint.MapHomeScreen)
        await(map) { state() is PrescheduleFlowState }
    }
}
