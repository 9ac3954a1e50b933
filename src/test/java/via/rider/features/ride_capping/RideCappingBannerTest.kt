package via.rider.features.ride_capping

import host.Host
import host.ProgramTest
import host.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import warwick.uni.R

/**
 * The ride-capping banner (J39) from the program's start: a rider whose rides in the sub-service are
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
