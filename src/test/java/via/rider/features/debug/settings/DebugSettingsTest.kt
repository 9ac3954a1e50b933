/*
 * The debug menu entry is configured through the ProgramTest lambda. The test taps it on the map,
 * checks the started intent's target class, and opens the settings screen from that intent. Each
 * preference is then written directly and its effect is checked elsewhere: the sub-service list, a
 * freshly opened map's zoom label, and the mock interceptor's flag and scenario.
 */
package via.rider.features.debug.settings

import android.preference.EditTextPreference
import android.preference.SwitchPreference
import android.view.View
import android.widget.TextView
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
import via.rider.activities.MapActivity
import via.rider.features.map.di.MapActivityEntryPoint
import via.rider.features.subservices.module.SubServiceEntryPoint
import via.rider.frontend.interceptors.mock.MockInterceptor
import via.rider.frontend.interceptors.mock.MockScenarioManager
import warwick.uni.R

/**
 * The developer settings screen, reached from the side menu's debug settings after the
 * program's start for a logged-in rider.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DebugSettingsTest : ProgramTest({ setMenuItems(listOf(mapOf("type" to "debug_settings", "label" to "Developer"))) }) {
    // The settings screen uses the deprecated android.preference classes.
    @Suppress("DEPRECATION")
    @Test
    fun aSubServiceSetOnTheScreenIsTheOneTheAppAsksFor() {
        val map = openMap()
        tapMenuItem(map, R.id.rlDrawerDebugSettingsBtn)
        val intent = shadowOf(map).nextStartedActivity!!
        // Compared by class name, as the intent carries the component's name.
        assertEquals(DebugSettingsClassName.className, intent.component!!.className)
        // Opened with the intent the map started, so any extras in it reach the screen.
        val settings = open(via.rider.features.debug.settings.a::class.java, intent)

        (settings.findPreference("pref_sub_service") as EditTextPreference).text = "shuttle"

        // Checked at once, with no polling, so writing the preference must take effect
        // synchronously.
        assertEquals(listOf("shuttle"), SubServiceEntryPoint.get().getSubServiceSelectionUseCase().getSubServices())

        // The map opened next shows the map debug overlay with the camera's zoom level.
        (settings.findPreference("pref_show_zoom_level_on_map") as SwitchPreference).isChecked = true
        // The switch is expected to show on the next map opened, so a new MapActivity is started
        // with the first map's intent.
        val next = open(MapActivity::class.java, map.intent)
        val zoomLevel = EntryPoints.get(next, MapActivityEntryPoint::class.java).mapZoomLevelRepository.zoomLevel
        // The expected label is formatted from the repository's current zoom value, so the test
        // needs no fixed zoom number.
        assertTrue(Host.runUntil { next.findViewById<TextView>(R.id.mapDebugZoomLevel)?.text?.toString() == map.getString(R.string.map_debug_zoom_level, zoomLevel.value) })

        // The developer tools: the network stacks' mock answers and the mock scenario their requests name.
        (settings.findPreference("pref_mock_responses") as SwitchPreference).isChecked = true
        (settings.findPreference("pref_mock_scenario") as EditTextPreference).text = "late_driver"
        // Both mock settings are read straight after being written, with no wait.
        assertTrue(MockInterceptor.enabled)
        assertEquals("late_driver", MockScenarioManager.scenario)
    }
}
