package via.rider.features.booking_flow

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.features.subservices.module.SubServiceEntryPoint

/** The sub-services of a rider's account on the map's home drawer: the rider picks the one to ride with. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SubServicePickerTest : BookingFlowTestBase() {
    @Test
    fun theHomeDrawerListsTheAccountsSubServicesAndTappingOneSelectsIt() {
        val email = "subservices@example.com"
        backend.addRider(email, "secret", null)
        backend.setSubServices(email, "shuttle", "flex")
        val map = openMap(email)
        await(map) { texts(map).containsAll(listOf("Shuttle", "Flex")) }
        assertTrue(click(map, "Flex"))
        await(map) { SubServiceEntryPoint.get().getSubServiceRepository().getSelectedSubServiceId() == "flex" }
    }
}
