/*
 * Renders the country code picker in a Robolectric activity, sets a country once it has drawn, and
 * checks through Compose semantics that its button describes that country and that clicking it
 * reaches the listener once. The main looper is idled after attaching and after setting the
 * country, so each change is composed before it is read.
 */
package via.rider.design_system.ui

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.pelvevan.design_system.DesignSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import via.rider.configurations.Country
import via.rider.design_system.DesignSystemConfig
import warwick.uni.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlexCountryCodePickerViewTest {

    @Test
    fun pickerShowsTheCountrySetAfterItRendersAndReportsTaps() {
        DesignSystem.initialize(DesignSystemConfig())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val picker = PlexCountryCodePickerView(activity)
        var taps = 0
        picker.onCountryCodeClicked = OnCountryCodeClickListener { taps++ }
        activity.setContentView(picker)
        // Idling runs the main looper's pending work, so the picker has composed before a country
        // is set.
        shadowOf(Looper.getMainLooper()).idle()

        // Only the name and dial code are checked below; the drawable does not affect the result.
        picker.selectedCountry = Country("Germany", "DEU", "+49", R.drawable.ic_country_usa)
        shadowOf(Looper.getMainLooper()).idle()

        // The picker's first child is read as its Compose root; `single` fails unless exactly one
        // node has a content description.
        val button = (picker.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)
            .single { it.config.getOrNull(SemanticsProperties.ContentDescription) != null }
        assertTrue(button.config[SemanticsProperties.ContentDescription].single().startsWith("Germany, +49"))
        // The semantics click action runs the click handling without a touch event.
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // The count must be exactly one, so a missed or repeated report fails.
        assertEquals(1, taps)
    }
}
