package via.rider.features.deeplinks

import android.content.Intent
import android.net.Uri
import backend.Backend
import host.Host
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import via.rider.RiderRepositoryEntryPoint
import via.rider.activities.MapActivity
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.statemachine.TripStateMachine

/**
 * A proposal deep link (J32) opened on the launcher for a logged-in rider: the launcher hands it
 * to the map screen, whose TripGlobalViewModel processes it into the booking flow.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProposalDeeplinkTest {
    companion object {
        private lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend.start()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    private var controller: ActivityController<MapActivity>? = null

    @After
    fun closeTheMap() {
        controller?.pause()?.stop()?.destroy()
    }

    private fun openTheLink(link: String) {
        val app = Host.startApplication(backend.baseUrl())
        TripStateMachine.getInstance().reset()
        Host.logIn(app, backend, "rider@example.com")
        controller = Host.openMap(app, Intent(Intent.ACTION_VIEW, Uri.parse(link))) { next ->
            next.putExtra(MapActivity.EXTRA_CURRENT_LOCATION_LAT, 40.71).putExtra(MapActivity.EXTRA_CURRENT_LOCATION_LNG, -74.0)
        }
    }

    @Test
    fun aProposalLinkBringsItsOriginAndDestinationToTheBookingFlow() {
        openTheLink("warwick.uni://proposal?origin=Town%20Hall&origin_lat=40.70&origin_lng=-74.01&destination=Museum&destination_lat=40.72&destination_lng=-73.99")
        val selection = RiderRepositoryEntryPoint.fromApplication().mapActivityViewModel
        assertTrue(Host.runUntil {
            selection.getOrigin()?.location == ViaLatLng(40.70, -74.01) && selection.getDestination()?.location == ViaLatLng(40.72, -73.99)
        })
    }

    @Test
    fun aLinkWhosePlaceCannotBeFoundShowsTheWrongLinkError() {
        openTheLink("warwick.uni://proposal?origin=Town%20Hall&origin_lat=40.70&origin_lng=-74.01&destination=%3F%3F%3F")
        assertTrue(Host.runUntil {
            ShadowDialog.getLatestDialog()?.let { "This link could not be opened." in Host.visibleTexts(it.window!!.decorView) } == true
        })
    }
}
