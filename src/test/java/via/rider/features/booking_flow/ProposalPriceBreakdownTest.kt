package via.rider.features.booking_flow

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState
import via.rider.statemachine.states.proposal.preschedule.PrescheduleProposalsListState
import warwick.uni.R

/** A proposal's price details: how the backend says its price adds up, from the proposals drawer. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProposalPriceBreakdownTest : BookingFlowTestBase() {
    @Test
    fun aProposalsPriceDetailsShowTheBaseFareAndTheDistanceAddingUpToItsPrice() {
        val map = openTheMapAndSetTheTrip("breakdown@example.com", 0.03, 0.03)
        // The map screen may start the booking flow again once the service area is in: the steps
        // are passed again then.
        await(map) {
            when {
                state() is PrescheduleFlowState -> click(map, map.getString(R.string.next))
                state() is PrescheduleProposalsListState && texts(map).none { it.startsWith("Total") } ->
                    click(map, map.getString(R.string.proposal_price_breakdown))
            }
            state() is PrescheduleProposalsListState && texts(map).any { it.startsWith("Total") }
        }
        val price = texts(map).first { it.startsWith("$") }
        assertEquals("Total $price", texts(map).single { it.startsWith("Total") })
        assertTrue(texts(map).toString(), texts(map).contains("Base fare $2.50") && texts(map).any { it.contains(" km at $1.20 per km $") })
    }
}
