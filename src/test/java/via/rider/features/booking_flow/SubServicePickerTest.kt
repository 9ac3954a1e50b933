package via.rider.features.booking_flow

import host.Host
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.features.subservices.module.SubServiceEntryPoint
import via.rider.statemachine.TripStateMachine

/** The sub-services of a rider's account on the map's home drawer: the rider picks the one to ride with. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SubServicePickerTest : BookingFlowTestBase() {
    @Test
    fun theHomeDrawerListsTheAccountsSubServicesAndTappingOneSelectsIt() {
        val email = "subservices@example.com"
        backend.addRider(email, "secret", null)
        backend.setSubServices(email, "shuttle", "flex")
        val app = Host.startApplication(backend.baseUrl())
        TripStateMachine.getInstance().reset()
        Host.logIn(app, backend, email)
        val controller = Host.openMap(app)
        try {
            val map = controller.get()
            await(map) { texts(map).containsAll(listOf("Shuttle", "Flex")) }
            assertTrue(click(map, "Flex"))
            await(map) { SubServiceEntryPoint.get().getSubServiceRepository().getSelectedSubServiceId() == "flex" }
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
