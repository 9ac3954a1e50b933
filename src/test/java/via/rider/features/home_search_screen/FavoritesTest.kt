/*
 * Favourites come from the side-menu item set in the ProgramTest lambda. The test opens the
 * favourites screen, adds a backend place through the picker, and hands the picker's result back
 * by hand. It then checks three things: the list text, a map marker, and a Compose search row that
 * sets the destination. The view helpers walk the view tree, and the node helpers search the decor
 * view's Compose semantics for clickable nodes.
 */
package via.rider.features.home_search_screen

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.gms.maps.PlainMapEngine
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.EntryPoints
import host.Host
import host.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.RiderComponentEntryPoint
import via.rider.activities.FavoritesActivity
import via.rider.activities.favorite.search.FavoritePickerActivity
import via.rider.features.city.CityManagerProvider
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.states.idle.SetOriginState
import via.rider.util.AnalyticsPrefixes
import warwick.uni.R

/**
 * Favourite places for a rider logged in after the program's start: one saved from the side
 * menu's favourites screen through the favourite picker is listed there, marked on the map and
 * offered in the search list, where choosing it makes it the drop-off.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FavoritesTest : ProgramTest({ setMenuItems(listOf(mapOf("type" to "favorites", "label" to "Favorites"))) }) {
    // Pre-order walk that takes a Class instead of a reified type, so it lists the root itself
    // when it matches.
    private fun <T : View> views(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), type) } else emptyList()

    private fun texts(view: View): List<TextView> = views(view, TextView::class.java)

    private fun nodes(activity: Activity): List<SemanticsNode> = Host.composeNodes(activity.window.decorView)

    // Only nodes that carry an OnClick action are considered.
    private fun clickable(activity: Activity, predicate: (SemanticsNode) -> Boolean): SemanticsNode? =
        nodes(activity).firstOrNull { it.config.contains(SemanticsActions.OnClick) && predicate(it) }

    // runUntil only reports success, so the node is looked up a second time before its action is
    // invoked.
    private fun click(activity: Activity, predicate: (SemanticsNode) -> Boolean) {
        assertTrue(Host.runUntil { clickable(activity, predicate) != null })
        clickable(activity, predicate)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun aFavouriteSavedFromTheMenuIsListedMarkedOnTheMapAndChosenAsTheDropOff() {
        val map = openMap(at = LatLng(0.02, 0.03))
        // Exact class equality, so a subclass of SetOriginState would not end the wait.
        assertTrue(Host.runUntil { TripStateMachine.getInstance().state.javaClass == SetOriginState::class.java })
        val center = CityManagerProvider.get().getCityInfo()!!.cityCenter
        // Offset by 0.01 degrees north and east of the city centre, so the place lies near the
        // served city.
        val library = ViaLatLng(center.lat + 0.01, center.lng + 0.01)
        backend.addPlace("Harbour Library", "12 Quay Street", library.lat, library.lng)

        tapMenuItem(map, R.id.drawer_favorites_btn)
        val favorites = next(map, FavoritesActivity::class.java)
        favorites.findViewById<View>(R.id.favoritesAdd)!!.performClick()
        // The intent is peeked before next takes it, because it is needed to hand back the result.
        val pickerIntent = shadowOf(favorites).peekNextStartedActivityForResult().intent
        val picker = next(favorites, FavoritePickerActivity::class.java)
        views(picker.window.decorView, EditText::class.java).single().setText("library")
        // The clickable text is the result row, not some other text that only contains the name.
        assertTrue(Host.runUntil { texts(picker.window.decorView).any { it.text.contains("Harbour Library") && it.hasOnClickListeners() } })
        texts(picker.window.decorView).first { it.text.contains("Harbour Library") && it.hasOnClickListeners() }.performClick()
        // Choosing a place finishes the picker at once.
        assertTrue(picker.isFinishing)
        // Robolectric does not pass results between activities, so the picker's result is
        // delivered to the favourites screen by hand.
        shadowOf(favorites).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)

        val list = favorites.findViewById<View>(R.id.favoritesList)!!
        assertTrue(Host.runUntil { texts(list).any { it.text == "Harbour Library" } })
        val engine = PlainMapEngine.of(map.getGoogleMapController()!!.getGoogleMap()!!)
        // The marker is matched by a LatLng built from the same coordinates as the place.
        assertTrue(Host.runUntil { LatLng(library.lat, library.lng) in engine.markerPositions() })

        // Opens the drop-off field, which the code finds by its prefixed test tag.
        click(map) { it.config.getOrNull(SemanticsProperties.TestTag) == AnalyticsPrefixes.addPrefix("dropoffAddressFieldId") }
        // A node matches when any of its Text values equals the favourite's name.
        click(map) { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Harbour Library" } }
        val selections = EntryPoints.get(map.application, RiderComponentEntryPoint::class.java).userLocationSelectionProvider
        // The destination selection must equal the saved place's coordinates exactly.
        assertTrue(Host.runUntil { selections.destinationSelection?.location == library })
    }
}
