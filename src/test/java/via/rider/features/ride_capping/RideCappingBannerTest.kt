package via.rider.features.ride_capping

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import dagger.hilt.EntryPoints
import host.Host
import host.ProgramTest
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
import via.rider.features.map.di.MapActivityEntryPoint
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.model.SearchEntryPoint
import via.rider.statemachine.states.idle.IdleState
import warwick.uni.R

/**
 * The ride-capping banner from the program's start: a rider whose rides in the sub-service are
 * capped sees above the map's home drawer how many rides are left and when the cap renews.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RideCappingBannerTest : ProgramTest() {
    @Test
    fun theBannerShowsTheRidesLeftUnderTheRidersCap() {
        val email = "capped@example.com"
        backend.addRider(email, "secret", null)
        backend.setSubServices(email, "shuttle")
        backend.setRideCap(email, "shuttle", 10)
        val map = openMap(email)

        val ridesLeft = map.getString(R.string.rideCapRemainingRidesTitle, 10)
        val renews = map.getString(R.string.rideCapRenewLabel, "")
        assertTrue(Host.runUntil(30_000) {
            val shown = Host.drawerNodes(map).flatMap { it.texts() }
            ridesLeft in shown && shown.any { it.startsWith(renews) && it.length > renews.length }
        })
    }
}

/**
 * A rider with no rides left in the capped sub-service: the trip is refused with the backend's
 * message, and OK leaves the request for the home's addresses, where a trip in another sub-service
 * opens the booking flow.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RideCapRefusalTest : BookingFlowTestBase() {
    @Test
    fun aTripOverTheCapIsRefusedAndOkLeadsBackToTheAddressesWhereAnotherSubServiceBooks() {
        val email = "overcap@example.com"
        backend.addRider(email, "secret", null)
        backend.setSubServices(email, "shuttle", "flex")
        backend.setRideCap(email, "shuttle", 0)
        val map = openTheMapAndSetTheTrip(email, 0.03, 0.03, ready = false)
        await(map) { click(map, "Shuttle") }
        val banner = EntryPoints.get(map, MapActivityEntryPoint::class.java).rideCappingBannerVisibleFlowDataSource.visibleFlow()
        await(map) { banner.value?.remainingRides == 0 }
        await(map) { state() is PrescheduleFlowState && click(map, map.getString(R.string.next)) }

        await(map) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("You have no Shuttle rides left this month", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await(map) { state() is IdleState<*> }

        await(map) { click(map, "Flex", Host.drawerNodes(map)) }
        val selection = RiderRepositoryEntryPoint.fromApplication().mapActivityViewModel
        selection.setDestination(ViaLatLng(selection.getOrigin()!!.location.lat + 0.03, selection.getOrigin()!!.location.lng), SearchEntryPoint.MapHomeScreen)
        await(map) { state() is PrescheduleFlowState }
    }
}
