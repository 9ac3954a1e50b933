package via.rider.features.authentication.login.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * Classic-View wrapper for [SmsConsentLabel] so XML hosts can render the disclosure line.
 *
 * Composes nothing when the login gate is closed.
 */
class SmsConsentLabelView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {
    @Composable
    override fun Content() {
        // This is set from inside Content, so it applies once composition starts; the composition
        // is disposed whenever the view detaches from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        SmsConsentLabel()
    }
}
