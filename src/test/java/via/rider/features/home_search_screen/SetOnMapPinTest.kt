/*
 * Checks that set on map shows the floating pin and takes the pickup from the map's resting point.
 * The map opens at a point in the rider's city, and the test waits for the trip state machine to
 * reach the origin step. It then taps the set-on-map button in the Compose semantics tree and
 * waits for the set-on-map state and a shown pin. Finally it moves the camera to a point away from
 * the city centre and expects the origin selection to follow.
 */
package via.rider.features.home_search_screen

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.EntryPoints
import host.Host
import host.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.RiderComponentEntryPoint
import via.rider.activities.MapActivity
import via.rider.components.components.FloatingPinView
import via.rider.features.city.CityManagerProvider
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.states.idle.SetOriginState
import via.rider.statemachine.states.idle.suggestions.SetOnMapOriginState
import via.rider.util.AnalyticsPrefixes
import warwick.uni.R

/** Set on map after the program's start: the floating pin shows over the map, and the pickup is where it rests. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SetOnMapPinTest : ProgramTest() {
    /**
     * The screen tags the button with the analytics prefix added, so the lookup adds it too; the
     * result stays null until the composable is in the tree, which is why callers poll it with
     * Host.runUntil.
     */
    private fun setOnMapButton(map: MapActivity): SemanticsNode? =
        Host.composeNodes(map.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == AnalyticsPrefixes.addPrefix("setOnMapButtonId") }

    @Test
    fun setOnMapShowsThePinAndThePickupIsWhereTheMapRestsUnderIt() {
        val map = openMap(at = LatLng(0.02, 0.03))
        // The exact class is compared, so the wait ends only in the origin step itself, before the
        // button is looked for.
        assertTrue(Host.runUntil { TripStateMachine.getInstance().state.javaClass == SetOriginState::class.java })
        val pin = map.findViewById<FloatingPinView>(R.id.floatingPinView)!!

        assertTrue(Host.runUntil { setOnMapButton(map) != null })
        // Runs the node's OnClick semantics action, as a tap would.
        setOnMapButton(map)!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(Host.runUntil { TripStateMachine.getInstance().state is SetOnMapOriginState<*> })
        // isShown also needs every ancestor view to be visible, so the visibility flag alone would
        // not prove the pin is on screen.
        assertTrue(Host.runUntil { pin.visibility == View.VISIBLE && pin.isShown })

        val center = CityManagerProvider.get().getCityInfo()!!.cityCenter
        // For a centre of (0, 0) the target is (-0.01, 0.02), not where the map opened, so the
        // origin has to change for the test to pass.
        val target = ViaLatLng(center.lat - 0.01, center.lng + 0.02)
        map.getGoogleMapController()!!.getGoogleMap()!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(target.lat, target.lng)))
        val selections = EntryPoints.get(map.application, RiderComponentEntryPoint::class.java).userLocationSelectionProvider
        // The camera's new resting point, compared by equality, must become the pickup.
        assertTrue(Host.runUntil { selections.originSelection?.location == target })
        assertEquals(View.VISIBLE, pin.visibility)
    }
}
