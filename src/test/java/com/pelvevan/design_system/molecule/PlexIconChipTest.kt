/*
 * A Robolectric test that composes an enabled-selected PlexIconChip and a disabled one under
 * ViaTheme, then checks through merged semantics nodes that only the disabled chip carries the
 * Disabled property. DesignSystem is initialized first, and the main looper is drained so that
 * composition completes. Each chip is then found by its content description.
 */
package com.pelvevan.design_system.molecule

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.pelvevan.design_system.DesignSystem
import com.pelvevan.design_system.ViaTheme
import com.pelvevan.design_system.atom.ChipType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import via.rider.design_system.DesignSystemConfig

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlexIconChipTest {

    @Test
    fun chipsRenderTheirTextsAndStates() {
        DesignSystem.initialize(DesignSystemConfig())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ViaTheme {
                Column {
                    PlexIconChip(text = "Now", type = ChipType.ENABLED_SELECTED, onClick = {})
                    PlexIconChip(text = "Later", type = ChipType.DISABLED)
                }
            }
        }
        // Robolectric's main looper holds the posted composition work until it is idled, so
        // without this the semantics tree may not exist yet.
        shadowOf(Looper.getMainLooper()).idle()

        // The first child of the content frame is the ComposeView that setContent added, and its
        // own first child is the view root that owns the semantics.
        val composeView = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val nodes = (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)
        // single throws unless exactly one node has a content description equal to the one-item
        // list holding the text.
        fun chip(text: String): SemanticsNode =
            nodes.single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(text) }

        assertFalse(chip("Now").config.contains(SemanticsProperties.Disabled))
        assertTrue(chip("Later").config.contains(SemanticsProperties.Disabled))
    }
}
