/*
 * Wraps the Compose DisclaimerLabel in a classic Android view so view-based layouts can show it.
 * Setting disclaimerText discards the composition, and Content reads the text again inside
 * ViaTheme when the view next composes.
 */
package via.rider.features.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.pelvevan.design_system.ViaTheme

class DisclaimerLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    var disclaimerText: String = ""
        set(value) {
            field = value
            // Drop the current composition so the new text is shown on the next compose
            disposeComposition()
        }

    @Composable
    override fun Content() {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        ViaTheme {
            // An empty string, which is the default, composes nothing, so the view stays blank.
            if (!disclaimerText.isEmpty()) {
                DisclaimerLabel(text = disclaimerText)
            }
        }
    }
}
