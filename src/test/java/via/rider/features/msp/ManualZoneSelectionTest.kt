package via.rider.features.msp

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import host.Host
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.RiderRepositoryEntryPoint
import via.rider.activities.MapActivity
import via.rider.features.msp.entities.MspListOptionsState
import via.rider.features.msp.viewmodel.MspSelectionViewModel
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.model.SuggestionSource
import via.rider.statemachine.TripStateMachine
import warwick.uni.R

/**
 * Manual zone selection (J33) from the program's start: the rider's pickup lies in a service polygon
 * whose riders pick their pickup from its whitelist, which the map's drawer lists. The drawer's test
 * runs first: the screen's composables follow their state in the first test of a run only.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ManualZoneSelectionTest {
    companion object {
        private lateinit var backend: Backend
        /** Where the map opens, in the rider's city. */
        private val START = ViaLatLng(0.02, 0.03)

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend.start()
            backend.addManualWhitelistLocation("ORIGIN", "North Gate", 0.03, 0.04)
            backend.addManualWhitelistLocation("ORIGIN", "Harbour Gate", 5.0, 5.0)
            backend.addManualWhitelistLocation("DESTINATION", "Drop-off Gate", 0.01, 0.01)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    private var controller: ActivityController<MapActivity>? = null

    @After
    fun closeTheMap() {
        controller?.pause()?.stop()?.destroy()
        backend.setManualZoneSelection(false, true)
    }

    private fun openTheMap(): MapActivity {
        val app = Host.startApplication(backend.baseUrl())
        TripStateMachine.getInstance().reset()
        Host.logIn(app, backend, "rider@example.com")
        controller = Host.openMap(app) { next ->
            next.putExtra(MapActivity.EXTRA_CURRENT_LOCATION_LAT, START.lat).putExtra(MapActivity.EXTRA_CURRENT_LOCATION_LNG, START.lng)
        }
        return controller!!.get()
    }

    /** The semantics nodes of the screen's composables (merged as a screen reader sees them). */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val roots = mutableListOf<ViewRootForTest>()
        fun walk(view: View) {
            if (view is ViewRootForTest) roots += view
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    private fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun aPickupInAManualSelectionZoneBecomesTheWhitelistedPointTheRiderPicks() {
        backend.setManualZoneSelection(true, true)
        val activity = openTheMap()
        var row: SemanticsNode? = null
        assertTrue(Host.runUntil {
            row = nodes(activity).firstOrNull { it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "North Gate" } }
            row != null
        })
        assertTrue(texts(activity).contains(activity.getString(R.string.msp_list_title_origin)))
        // Only the zone's pickup points are offered: not one outside it, nor a drop-off point.
        assertFalse(texts(activity).any { it == "Harbour Gate" || it == "Drop-off Gate" })

        row!!.config[SemanticsActions.OnClick].action!!.invoke()
        val selections = RiderRepositoryEntryPoint.fromApplication().mapActivityViewModel
        assertTrue(Host.runUntil { selections.originSelection?.locationType == SuggestionSource.ManualSelection })
        assertEquals(ViaLatLng(0.03, 0.04), selections.originSelection!!.location)
        assertEquals("North Gate", selections.originSelection!!.address!!.shortName)
        assertTrue(Host.runUntil { !texts(activity).contains("North Gate") })
    }

    @Test
    fun aZoneWhoseServiceIsInactiveOffersNoPointsAndSaysWhy() {
        backend.setManualZoneSelection(true, false)
        val activity = openTheMap()
        val msp = ViewModelProvider(activity)[MspSelectionViewModel::class.java]
        assertTrue(Host.runUntil { msp.mspListSelectionState.value is MspListOptionsState.MspListOptionsStateFailure })
        val failure = msp.mspListSelectionState.value as MspListOptionsState.MspListOptionsStateFailure
        assertEquals(activity.getString(R.string.msp_list_service_inactive), failure.message)
    }
}
