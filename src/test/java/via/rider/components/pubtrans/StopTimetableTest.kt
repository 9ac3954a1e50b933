package via.rider.components.pubtrans

import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.PlainMapEngine
import com.google.android.gms.maps.model.LatLng
import host.Host
import host.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.states.idle.SetOriginState
import warwick.uni.R

/**
 * A public-transport stop's timetable, accessibility and a line's details on the map, after
 * the program's start for a logged-in rider, with the lines, stops, departures and accessibility
 * that the backend's operator set. The rider zooms in on the station and taps its marker.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StopTimetableTest : ProgramTest() {
    private fun rows(view: View): List<TextView> =
        if (view is TextView) listOf(view) else (view as? android.view.ViewGroup)?.let { group ->
            (0 until group.childCount).flatMap { rows(group.getChildAt(it)) }
        }.orEmpty()

    /**
     * Opens the map for the rider at [station]; zoomed in, the map shows the stations around, and
     * the rider taps the station's marker. Returns the stop's view.
     */
    private fun tapStation(email: String, station: LatLng): View {
        backend.showPoiOverlay(true)
        val map = openMap(email, at = station)
        assertTrue(Host.runUntil { TripStateMachine.getInstance().state.javaClass == SetOriginState::class.java })
        val googleMap = map.getGoogleMapController()!!.getGoogleMap()!!
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(station.latitude + 0.001, station.longitude - 0.001), 17f))
        val engine = PlainMapEngine.of(googleMap)
        assertTrue(Host.runUntil { station in engine.markerPositions() })
        engine.clickMarker(station)
        return map.findViewById(R.id.timetableBottomView)!!
    }

    @Test
    fun tappingAStationMarkerShowsItsNextDeparturesAndALinesStops() {
        val now = System.currentTimeMillis() / 1000
        backend.addTransitLine("L5", "Line 5", "#FF0000", "City Transit")
        backend.addLineStop("L5", "stop-central", "Central", 40.75, -73.99, 0)
        backend.addLineStop("L5", "stop-park", "Park Avenue", 40.76, -73.98, 6)
        backend.addLineStop("L5", "stop-airport", "Airport", 40.77, -73.97, 20)
        backend.addLineDeparture("L5", now - 3600)
        backend.addLineDeparture("L5", now + 600)
        backend.setStationAccessibility("stop-central", "PARTIAL_ACCESSIBILITY", "https://transit.example.com/central")
        val bottom = tapStation("transit@example.com", LatLng(40.75, -73.99))
        assertTrue(Host.runUntil { Host.visibleTexts(bottom).any { it.startsWith("Line 5 · To Airport · ") } })
        // Its details tell it is partly accessible: the status and the link to its page show.
        assertTrue(Host.runUntil { bottom.findViewById<View>(R.id.tvStationAccessibilityLink)!!.isShown })
        assertTrue(bottom.findViewById<View>(R.id.ivStationAccessibilityStatus)!!.isShown)
        // The departure that left an hour ago is not listed.
        val departures = rows(bottom).filter { it.isShown && it.text.startsWith("Line 5 · ") }
        assertEquals(1, departures.size)

        departures.single().performClick()
        assertTrue(Host.runUntil { Host.visibleTexts(bottom).containsAll(listOf("Central", "Park Avenue", "Airport")) })
    }

    @Test
    fun aFullyAccessibleStationShowsItsStatusWithoutTheLink() {
        backend.addTransitLine("L7", "Line 7", "#00FF00", "City Transit")
        backend.addLineStop("L7", "stop-harbour", "Harbour", 40.745, -73.985, 0)
        backend.addLineStop("L7", "stop-pier", "Pier", 40.748, -73.98, 5)
        backend.addLineDeparture("L7", System.currentTimeMillis() / 1000 + 300)
        backend.setStationAccessibility("stop-harbour", "ACCESSIBLE", "https://transit.example.com/harbour")
        val bottom = tapStation("harbour@example.com", LatLng(40.745, -73.985))
        assertTrue(Host.runUntil { bottom.findViewById<View>(R.id.ivStationAccessibilityStatus)!!.isShown })
        assertTrue(Host.runUntil { Host.visibleTexts(bottom).any { it.startsWith("Line 7 · To Pier · ") } })
        assertFalse(bottom.findViewById<View>(R.id.tvStationAccessibilityLink)!!.isShown)
    }
}
