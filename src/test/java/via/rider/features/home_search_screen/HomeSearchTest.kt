package via.rider.features.home_search_screen

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import host.Host
import host.ProgramTest
import host.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.activities.MapActivity
import via.rider.features.city.CityManagerProvider
import via.rider.features.home_search_screen.model.SearchSectionHeader
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.idle.DestinationIsReadyForProposalEvent
import via.rider.viewmodel.mapactivity.LocationSelectionManager
import via.rider.statemachine.states.idle.SetOriginState
import via.rider.statemachine.states.idle.suggestions.SetOnMapOriginState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import via.rider.util.AnalyticsPrefixes
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider
import dagger.hilt.EntryPoints
import via.rider.RiderComponentEntryPoint
import warwick.uni.R

/**
 * Address search on the map screen for a rider logged in after the program's start: the
 * search answers from the places that the backend's operator added in the rider's city.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeSearchTest : ProgramTest() {
    companion object {
        /** Where the map opens: in the rider's city, which the program's start opens around (0, 0). */
        private val START = LatLng(0.02, 0.03)
    }

    /** Opens the map for a logged-in rider once its origin rests; returns it and the city's centre. */
    private fun openTheMap(): Pair<MapActivity, ViaLatLng> {
        val map = openMap(at = START)
        assertTrue(Host.runUntil { TripStateMachine.getInstance().state.javaClass == SetOriginState::class.java })
        return map to CityManagerProvider.get().getCityInfo()!!.cityCenter
    }

    /** The semantics nodes of the screen's composables (merged as a screen reader sees them). */
    private fun nodes(activity: Activity): List<SemanticsNode> = Host.composeNodes(activity.window.decorView)

    private fun tagged(activity: Activity, tag: String): SemanticsNode? =
        nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == AnalyticsPrefixes.addPrefix(tag) }

    /** The clickable row showing [text], once there is one. */
    private fun row(activity: Activity, text: String): SemanticsNode {
        var found: SemanticsNode? = null
        assertTrue("no row $text", Host.runUntil {
            found = nodes(activity).firstOrNull { node -> node.config.contains(SemanticsActions.OnClick) && node.texts().any { it.contains(text) } }
            found != null
        })
        return found!!
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps the field (its tag) and types [query] into the search field that opens. */
    private fun search(activity: Activity, field: String, query: String) {
        assertTrue(Host.runUntil { tagged(activity, field) != null })
        click(tagged(activity, field)!!)
        assertTrue(Host.runUntil { nodes(activity).any { it.config.contains(SemanticsActions.SetText) } })
        nodes(activity).first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(query))
    }

    private fun selections(activity: Activity): UserLocationSelectionProvider =
        EntryPoints.get(activity.application, RiderComponentEntryPoint::class.java).userLocationSelectionProvider

    /**
     * One rider's search session: a query matching nothing shows the empty state; a searched origin
     * and destination become the trip's pickup and drop-off at their places; the next time the map opens,
     * the chosen origin is among the recent searches. (One test: the screen's composables follow
     * their state in the first test of a run only.)
     */
    @Test
    fun searchingSetsPickupAndDropOffAndKeepsTheChosenPlaceInTheRecentSearches() {
        val (activity, center) = openTheMap()
        val library = ViaLatLng(center.lat + 0.01, center.lng + 0.01)
        val townHall = ViaLatLng(center.lat - 0.02, center.lng - 0.01)
        backend.addPlace("Harbour Library", "12 Quay Street", library.lat, library.lng)
        backend.addPlace("Harbour Museum", "3 Dock Road", center.lat - 0.01, center.lng + 0.02)
        backend.addPlace("Town Hall", "1 Market Square", townHall.lat, townHall.lng)

        search(activity, "pickupAddressFieldId", "zzyzx")
        val empty = activity.getString(R.string.home_search_no_results, "zzyzx")
        assertTrue(Host.runUntil { nodes(activity).any { node -> node.texts().contains(empty) } })

        search(activity, "pickupAddressFieldId", "harbour")
        row(activity, "Harbour Museum")
        click(row(activity, "Harbour Library"))
        assertTrue(Host.runUntil { selections(activity).originSelection?.location == library })

        val events = mutableListOf<Any?>()
        TripStateMachine.getInstance().subscribeToEventDispatched { events += it }
        search(activity, "dropoffAddressFieldId", "market")
        click(row(activity, "Town Hall"))
        assertTrue(Host.runUntil { events.any { it is DestinationIsReadyForProposalEvent } })
        assertEquals(townHall, selections(activity).destinationSelection!!.location)
        assertEquals(library, selections(activity).originSelection!!.location)
        // The next start is a new process on a device: the trip that was set stays behind.
        (selections(activity) as LocationSelectionManager).clearSelections()
        closeTheScreens()

        val next = openTheMap().first
        assertTrue(Host.runUntil { tagged(next, "pickupAddressFieldId") != null })
        click(tagged(next, "pickupAddressFieldId")!!)
        val recent = next.getString(SearchSectionHeader.RecentHeader.stringResId)
        assertTrue(Host.runUntil { nodes(next).any { node -> node.texts().contains(recent) } })
        row(next, "Harbour Library")
        closeTheScreens()

        // Set on map takes the pin's location: where the map comes to rest.
        val third = openTheMap().first
        assertTrue(Host.runUntil { tagged(third, "setOnMapButtonId") != null })
        click(tagged(third, "setOnMapButtonId")!!)
        assertTrue(Host.runUntil { TripStateMachine.getInstance().state is SetOnMapOriginState<*> })
        third.getGoogleMapController()!!.getGoogleMap()!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(townHall.lat, townHall.lng)))
        assertTrue(Host.runUntil { selections(third).originSelection?.location == townHall })
    }
}
