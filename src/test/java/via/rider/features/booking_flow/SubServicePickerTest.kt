package via.rider.features.booking_flow

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState
import via.rider.features.subservices.module.SubServiceEntryPoint
import warwick.uni.R

/**
 * The sub-services of a rider's account on the map's home drawer: the trip waits for the rider to
 * pick the one to ride with, and the drawer says so.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SubServicePickerTest : BookingFlowTestBase() {
    @Test
    fun aTripWaitsForTheRiderToChooseASubServiceAndTheChosenOneOpensTheBookingFlow() {
        val email = "subservices@example.com"
        backend.addRider(email, "secret", null)
        backend.setSubServices(email, "shuttle", "flex")
        val map = openTheMapAndSetTheTrip(email, 0.03, 0.03, ready = false)
        await(map) { texts(map).containsAll(listOf(map.getString(R.string.sub_service_choose_prompt), "Shuttle", "Flex")) }
        assertTrue(click(map, "Flex"))
        await(map) { SubServiceEntryPoint.get().getSubServiceRepository().getSelectedSubServiceId() == "flex" }
        await(map) { state() is PrescheduleFlowState }
    }
}
