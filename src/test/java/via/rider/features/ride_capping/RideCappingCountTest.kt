package via.rider.features.ride_capping

import android.widget.Button
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import host.Host
import host.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import via.rider.dialog.PrescheduleConfirmationDialog
import via.rider.features.accept_proposals.viewmodel.AcceptProposalViewModel
import via.rider.features.booking_flow.BookingFlowTestBase
import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState
import via.rider.features.proposal.ui.g1
import via.rider.features.timeslots.viewmodel.j
import via.rider.statemachine.states.proposal.preschedule.PrescheduleProposalsListState
import warwick.uni.R

/**
 * The ride-capping banner's count follows a booking: a rider with 3 capped rides a month
 * prebooks one and, back on the home search, sees 2 left without a restart.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RideCappingCountTest : BookingFlowTestBase() {
    @Test
    fun aBookedRideLowersTheRidesLeftOnTheHomeSearch() {
        val email = "capped-booker@example.com"
        backend.addRider(email, "secret", null)
        backend.setSubServices(email, "shuttle")
        backend.setRideCap(email, "shuttle", 3)
        val map = openTheMapAndSetTheTrip(email, 0.03, 0.03)
        fun shows(rides: Int) = map.getString(R.string.rideCapRemainingRidesTitle, rides) in Host.drawerNodes(map).flatMap { it.texts() }

        // The first timeslot (today's, or tomorrow morning's late in the day: in this month's cap except on
        // a month's last evening) is prebooked, as PrebookTest does.
        val models = ViewModelProvider(map)
        val picker = models[j::class.java]
        await(map) { state() is PrescheduleFlowState }
        picker.departLater()
        await(map) { picker.schedule.value?.getOrNull()?.selectedTimeslot != null }
        picker.selectTimeslot(0)
        submit(map, picker)
        val proposals = models[g1::class.java]
        await(map) { state() is PrescheduleProposalsListState && proposals.proposals.value.isNotEmpty() }
        models[AcceptProposalViewModel::class.java].acceptProposal(proposals.proposals.value.single(), proposals.rideDetails)

        // Confirming the booking leads back to the home search, whose banner counts the ride.
        await(map) { (ShadowDialog.getLatestDialog() as? PrescheduleConfirmationDialog)?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.prescheduleConfirmationConfirm)!!.performClick()
        await(map) { shows(2) }
    }
}
