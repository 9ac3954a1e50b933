package via.rider.features.msp

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import host.Host
import host.ProgramTest
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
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
 * Manual zone selection from the program's start: the rider's pickup lies in a service polygon
 * whose riders pick their pickup from its whitelist, which the map's drawer lists. The drawer's test
 * runs first: the screen's composables follow their state in the first test of a run only.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ManualZoneSelectionTest : ProgramTest({
    addManualWhitelistLocation("ORIGIN", "North Gate", 0.03, 0.04)
    addManualWhitelistLocation("ORIGIN", "Harbour Gate", 5.0, 5.0)
    addManualWhitelistLocation("DESTINATION", "Drop-off Gate", 0.01, 0.01)
}) {
    companion object {
        /** Where the map opens, in the rider's city. */
        private val START = LatLng(0.02, 0.03)
    }

    @After
    fun resetTheBackend() {
        backend.setManualZoneSelection(false, true)
    }

    private fun openTheMap(): MapActivity = openMap(at = START)

    /** The semantics nodes of the screen's composables (merged as a screen reader sees them). */
    private fun nodes(activity: Activity): List<SemanticsNode> = Host.composeNodes(activity.window.decorView)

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
