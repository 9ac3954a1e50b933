package via.rider.components.components

import androidx.activity.ComponentActivity
import androidx.appcompat.view.ContextThemeWrapper
import host.Host
import host.ProgramTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import warwick.uni.R

/**
 * The map screen's toolbar inside the started program (its view reads the heartbeat repository
 * from the application's component). Screens inflate it in a themed context over their activity;
 * a host that is no FragmentActivity leaves the payment observers (Hilt view models) out.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ToolbarViewTest : ProgramTest() {
    @Test
    fun inRideHeaderShowsItsTextsOnlyWhileTheSheetIsSlidOpen() {
        Host.startApplication(backend.baseUrl())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val toolbar = ToolbarView(ContextThemeWrapper(activity, R.style.Theme_Rider), null)
        activity.setContentView(toolbar)
        toolbar.setInRideHeaderText("Driver arriving")
        toolbar.setInRideSubHeaderText("2 min away")

        assertFalse(Host.visibleTexts(toolbar).contains("Driver arriving"))
        toolbar.onSlide(toolbar, 0.5f)
        assertTrue(Host.visibleTexts(toolbar).containsAll(listOf("Driver arriving", "2 min away")))
        toolbar.onSlide(toolbar, 0f)
        assertFalse(Host.visibleTexts(toolbar).contains("2 min away"))
    }
}
