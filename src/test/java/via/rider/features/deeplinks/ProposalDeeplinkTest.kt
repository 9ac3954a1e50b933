/*
 * Each test starts the map at a fixed point with a VIEW intent for the link as its launcher
 * intent. It then polls until the outcome appears: either the resolved origin and destination in
 * the map selection, or the error text in the latest dialog.
 */
package via.rider.features.deeplinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.maps.model.LatLng
import host.Host
import host.ProgramTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import via.rider.RiderRepositoryEntryPoint
import via.rider.frontend.entity.location.ViaLatLng

/**
 * A proposal deep link opened on the launcher for a logged-in rider: the launcher hands it
 * to the map screen, whose TripGlobalViewModel processes it into the booking flow.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProposalDeeplinkTest : ProgramTest() {
    private fun openTheLink(link: String) {
        // The link reaches the app as the launcher's intent; the map position is only the starting
        // point.
        openMap(at = LatLng(40.71, -74.0), launcher = Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    @Test
    fun aProposalLinkBringsItsOriginAndDestinationToTheBookingFlow() {
        openTheLink("warwick.uni://proposal?origin=Town%20Hall&origin_lat=40.70&origin_lng=-74.01&destination=Museum&destination_lat=40.72&destination_lng=-73.99")
        val selection = RiderRepositoryEntryPoint.fromApplication().mapActivityViewModel
        // Exact ViaLatLng equality with the link's origin_lat/lng and destination_lat/lng values.
        assertTrue(Host.runUntil {
            selection.getOrigin()?.location == ViaLatLng(40.70, -74.01) && selection.getDestination()?.location == ViaLatLng(40.72, -73.99)
        })
    }

    @Test
    fun aLinkWhosePlaceCannotBeFoundShowsTheWrongLinkError() {
        // The destination has a name but no coordinates, so it has to be looked up, and that
        // lookup is what fails.
        openTheLink("warwick.uni://proposal?origin=Town%20Hall&origin_lat=40.70&origin_lng=-74.01&destination=%3F%3F%3F")
        assertTrue(Host.runUntil {
            // With no dialog shown yet, the let yields null, which is not true, so polling goes
            // on.
            ShadowDialog.getLatestDialog()?.let { "This link could not be opened." in Host.visibleTexts(it.window!!.decorView) } == true
        })
    }
}
