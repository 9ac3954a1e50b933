package via.rider.components.pubtrans

import android.view.View
import android.widget.TextView
import backend.Backend
import host.Host
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.activities.MapActivity
import via.rider.repository.entities.PoiEntity
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.map.ClickMapMarkerEvent
import via.rider.statemachine.payload.MapMarkerType
import via.rider.statemachine.payload.MarkerClickPayload
import via.rider.statemachine.states.idle.SetOriginState
import via.statemachine.Event
import warwick.uni.R

/**
 * A public-transport stop's timetable and a line's details (J27) on the map, after the program's
 * start for a logged-in rider, with the lines, stops and departures that the backend's operator
 * set. The station's marker comes from the map's POI layer, so the test reports its click to the
 * state machine as the map's camera controller does.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StopTimetableTest {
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

    private fun rows(view: View): List<TextView> =
        if (view is TextView) listOf(view) else (view as? android.view.ViewGroup)?.let { group ->
            (0 until group.childCount).flatMap { rows(group.getChildAt(it)) }
        }.orEmpty()

    @Test
    fun tappingAStationMarkerShowsItsNextDeparturesAndALinesStops() {
        val now = System.currentTimeMillis() / 1000
        backend.addTransitLine("L5", "Line 5", "#FF0000", "City Transit")
        backend.addLineStop("L5", "stop-central", "Central", 40.75, -73.99, 0)
        backend.addLineStop("L5", "stop-park", "Park Avenue", 40.76, -73.98, 6)
        backend.addLineStop("L5", "stop-airport", "Airport", 40.77, -73.97, 20)
        backend.addLineDeparture("L5", now - 3600)
        backend.addLineDeparture("L5", now + 600)
        val app = Host.startApplication(backend.baseUrl())
        TripStateMachine.getInstance().reset()
        Host.logIn(app, backend, "transit@example.com")
        controller = Host.openMap(app) {
            it.putExtra(MapActivity.EXTRA_CURRENT_LOCATION_LAT, 40.75).putExtra(MapActivity.EXTRA_CURRENT_LOCATION_LNG, -73.99)
        }
        val map = controller!!.get()
        assertTrue(Host.runUntil { TripStateMachine.getInstance().state.javaClass == SetOriginState::class.java })

        val station = PoiEntity().apply {
            uuid = "stop-central"
            title = "Central"
            latitude = 40.75
            longitude = -73.99
            hubType = "not_hub"
        }
        TripStateMachine.getInstance().dispatch(
            Event.Builder(ClickMapMarkerEvent::class.java).setPayload(MarkerClickPayload(MapMarkerType.POI, null, station))
        )
        val bottom = map.findViewById<View>(R.id.timetableBottomView)!!
        assertTrue(Host.runUntil { Host.visibleTexts(bottom).any { it.startsWith("Line 5 · To Airport · ") } })
        // The departure that left an hour ago is not listed.
        val departures = rows(bottom).filter { it.isShown && it.text.startsWith("Line 5 · ") }
        assertEquals(1, departures.size)

        departures.single().performClick()
        assertTrue(Host.runUntil { Host.visibleTexts(bottom).containsAll(listOf("Central", "Park Avenue", "Airport")) })
    }
}
