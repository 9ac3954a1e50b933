/*
 * Tests the map screen that a logged-in rider reaches from the program's start: the home search
 * drawer and splash, the consent popup, the service-area polygon check, zoom propagation from the
 * camera, the origin marker while setting on the map, and the WAV toggle on success and failure.
 * Every test first calls startLoggedInAndOpenTheMap, which waits until the map controller exists,
 * so later steps can reach the map itself. The trip state machine and the account data manager are
 * read through their process-wide getInstance accessors. Tests that switch backend behaviour put
 * the reset in a finally block so it runs even when an assertion fails.
 */
package via.rider.activities

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.PlainMapEngine
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.EntryPoints
import host.Host
import host.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import via.rider.account.data_manager.AccountDataManager
import via.rider.features.home_search_screen.HomeSearchDrawerScreen
import via.rider.features.map.di.MapActivityEntryPoint
import via.rider.features.service_area.module.ServiceAreaViewModelProvider
import via.rider.features.polygons.GeoPoint
import via.rider.features.service_area.usecase.GetPolygonByLocationUseCase
import via.rider.model.AddressType
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.idle.ClickSetOnMapEvent
import via.rider.statemachine.states.idle.SetOriginState
import via.statemachine.Event
import warwick.uni.R

/**
 * The map screen opened after the program's start for a logged-in rider, with the map
 * of the plain map engine that stands in for Play services.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MapActivityTest : ProgramTest({ setDisplayWavToggleInMap(true) }) {
    /**
     * Starts the program with a rider logged in, as the app's login stores the credentials, and
     * opens the map it leads to ([at] a location, when given, as callers that know one do).
     */
    private fun startLoggedInAndOpenTheMap(at: LatLng? = null): MapActivity {
        // openMap comes from ProgramTest; a null location leaves the starting point to that
        // helper.
        val map = openMap(at = at)
        // Camera, marker and zoom checks all need the map object, so the helper returns only after
        // the controller reports it.
        assertTrue(Host.runUntil { map.getGoogleMapController() != null })
        return map
    }

    @Test
    fun theMapScreenShowsTheHomeSearchDrawerAndNoSplashOnceReady() {
        val activity = startLoggedInAndOpenTheMap()
        // Reads the drawer router through the activity's Hilt entry point.
        val router = EntryPoints.get(activity, MapActivityEntryPoint::class.java).mapDrawerRouter
        // Both conditions must hold in the same pass: the drawer shows the home search screen and
        // the splash overlay is gone.
        assertTrue(Host.runUntil {
            router.getDrawerScreen().value is HomeSearchDrawerScreen &&
                activity.findViewById<View>(R.id.splashOverlayContainer)!!.visibility == View.GONE
        })
        // isShown is true only if the toolbar and all its ancestors are visible.
        assertTrue(activity.findViewById<View>(R.id.mapToolbar)!!.isShown)
        // SetOriginState is generic, so the check uses a star projection.
        assertTrue(TripStateMachine.getInstance().state is SetOriginState<*>)
    }

    @Test
    fun aRiderWithAnUnknownConsentSeesTheConsentPopupAndAcceptingItUpdatesTheAccount() {
        // Configures the backend to report an analytics_tracking consent type, which this rider
        // has no answer for yet.
        backend.setConsentTypes("analytics_tracking")
        try {
            val activity = startLoggedInAndOpenTheMap()
            // The consent card appears asynchronously after the map loads.
            assertTrue(Host.runUntil { activity.findViewById<View>(R.id.consentCard)!!.isShown })
            activity.findViewById<View>(R.id.consentIntroAccept)!!.performClick()
            // Success is measured on the backend: the accept click must reach the server and be
            // stored as GRANTED.
            assertTrue(Host.runUntil { backend.consentOf("rider@example.com", "analytics_tracking") == "GRANTED" })
        } finally {
            // Called with no arguments, this clears the consent types again.
            backend.setConsentTypes()
        }
    }

    @Test
    fun theServiceAreaLoadedForTheMapIsWhatThePolygonCheckAcceptsAndRefuses() {
        startLoggedInAndOpenTheMap()
        // The delegate's polygons fill in asynchronously once the service area loads.
        val delegate = ServiceAreaViewModelProvider.createPolygonsUpdateDelegate()
        assertTrue(Host.runUntil { delegate.polygons.isNotEmpty() })
        val corners = delegate.polygons.first().latLngList
        // The test point is the mean of the corner latitudes and longitudes; corners (0,0), (0,2),
        // (2,2) and (2,0) would give (1,1). The test relies on that average falling inside the
        // first polygon.
        val inside = GeoPoint(corners.map { it.latitude }.average(), corners.map { it.longitude }.average())
        // The use case is invoked as a function with a point and includeManualSelection = false.
        val check = GetPolygonByLocationUseCase(null)
        // A point inside is expected to resolve to exactly the polygon the map loaded.
        assertEquals(delegate.polygons.first(), check(inside, includeManualSelection = false))
        // Moving 5 degrees of latitude north, about 555 km, takes the point outside, so the check
        // returns null.
        assertEquals(null, check(GeoPoint(inside.latitude + 5, inside.longitude), includeManualSelection = false))
    }

    @Test
    fun movingTheCameraUpdatesTheZoomStateAndTheMapLocation() {
        val activity = startLoggedInAndOpenTheMap()
        val controller = activity.getGoogleMapController()!!
        val entryPoint = EntryPoints.get(activity, MapActivityEntryPoint::class.java)
        // Moves the camera straight to a fixed point and zoom 12.5, as a user gesture would end
        // up.
        controller.getGoogleMap()!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(40.75, -73.99), 12.5f))
        // Idling the main looper lets the camera listeners run before the assertions read their
        // results.
        shadowOf(Looper.getMainLooper()).idle()
        // The zoom repository, the controller's camera state and the main map manager must all
        // agree on 12.5.
        assertEquals(12.5f, entryPoint.mapZoomLevelRepository.zoomLevel.value)
        assertEquals(12.5f, controller.getCameraState().zoom.value)
        assertEquals(12.5f, entryPoint.mainMapManager.getZoomLevel())
        // The latitude is a Double, compared with a 1e-9 tolerance.
        assertEquals(40.75, entryPoint.mainMapManager.currentMapLocation().value!!.lat, 1e-9)
    }

    @Test
    fun theOriginMarkerThatTheIdleViewModelPublishesWhileSettingOnTheMapIsDrawn() {
        val start = LatLng(40.75, -73.99)
        // Opens the map at a known location, so the origin marker's position can be predicted.
        val activity = startLoggedInAndOpenTheMap(at = start)
        // The plain engine behind the GoogleMap records marker positions that the test can read.
        val engine = PlainMapEngine.of(activity.getGoogleMapController()!!.getGoogleMap()!!)
        // The map starts where the screen was opened, with the origin there, and rests.
        assertTrue(Host.runUntil { TripStateMachine.getInstance().state.javaClass == SetOriginState::class.java })
        // The camera must rest on the opening location before the marker count is taken.
        assertEquals(start, activity.getGoogleMapController()!!.getGoogleMap()!!.cameraPosition.target)
        // Markers already drawn are counted, so only the new one is checked.
        val before = engine.markerPositions().size

        // Dispatches the same event as choosing "set on map" for the pickup address.
        TripStateMachine.getInstance().dispatch(Event.Builder(ClickSetOnMapEvent::class.java).setPayload(AddressType.PICKUP))
        // Exactly one more marker must appear.
        assertTrue(Host.runUntil { engine.markerPositions().size == before + 1 })
        // The new marker is last in the list and sits at the camera's target, the opening
        // location.
        assertEquals(start, engine.markerPositions().last())
    }

    /** Clicks the WAV button and confirms; returns the button, its state before, and the confirmation. */
    private fun toggleWav(activity: MapActivity): Triple<View, CharSequence, Dialog> {
        val wavButton = activity.findViewById<View>(R.id.wavButton)!!
        assertTrue(Host.runUntil { wavButton.isShown })
        // The content description reflects the toggle's state, so it is captured before the click.
        val before = wavButton.contentDescription
        wavButton.performClick()
        // The click first opens a confirmation dialog.
        assertTrue(Host.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The cast to AlertDialog gives access to its positive button.
        val confirmation = ShadowDialog.getLatestDialog() as AlertDialog
        (confirmation.getButton(DialogInterface.BUTTON_POSITIVE)).performClick()
        // The confirmation is returned so the failure test can tell a later error dialog apart
        // from it.
        return Triple(wavButton, before, confirmation)
    }

    @Test
    fun theWavToggleAsksForConfirmationSendsTheUpdateAndShowsTheNewState() {
        val activity = startLoggedInAndOpenTheMap()
        val (wavButton, before) = toggleWav(activity)
        // A changed description means the update came back and the button redrew.
        assertTrue(Host.runUntil { wavButton.contentDescription != before })
        // The rider's stored profile holds the setting the server accepted, as the button shows.
        val required = AccountDataManager.getInstance().getData().value!!.riderAccount!!.riderProfile!!.isWavRequired() == true
        // The expected text follows the stored profile: isWavRequired true gives wav_toggle_on,
        // while false or null gives wav_toggle_off.
        assertEquals(activity.getString(if (required) R.string.wav_toggle_on else R.string.wav_toggle_off), wavButton.contentDescription)
        // Toggling WAV must not move the trip out of the origin state.
        assertTrue(TripStateMachine.getInstance().state is SetOriginState<*>)
    }

    @Test
    fun aFailedWavUpdateShowsTheErrorAndKeepsTheSetting() {
        // The backend fails the profile update call, so the server refuses the change.
        backend.setUnavailable("/account/rider/profile/update", true)
        try {
            val activity = startLoggedInAndOpenTheMap()
            val (wavButton, before, confirmation) = toggleWav(activity)
            // Waits for a showing dialog that is not the confirmation, which is the error dialog.
            assertTrue(Host.runUntil { ShadowDialog.getLatestDialog().let { it != confirmation && it.isShowing } })
            val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
            // Only non-blank text is required, not a specific message.
            assertFalse(message.isBlank())
            // An unchanged description shows the setting was kept.
            assertEquals(before, wavButton.contentDescription)
            assertTrue(TripStateMachine.getInstance().state is SetOriginState<*>)
        } finally {
            // Restores the profile update endpoint.
            backend.setUnavailable("/account/rider/profile/update", false)
        }
    }
}
