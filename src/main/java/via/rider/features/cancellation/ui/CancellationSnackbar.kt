package via.rider.features.cancellation.ui

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelvevan.design_system.ViaDesignSystemTheme
import warwick.uni.R

/** Tells the rider that their ride was cancelled. */
object CancellationSnackbar {

    @JvmStatic
    fun make(anchor: View?): ComposeSnackBar {
        // The anchor must be in the layout; a missing one is a programming error.
        val view = requireNotNull(anchor) { "CancellationSnackbar needs an anchor view" }
        val snackBar = ComposeSnackBar.make(view, { Content() })
        // Screen readers focus the snackbar and read the message.
        snackBar.view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        snackBar.view.announceForAccessibility(view.context.getText(R.string.ride_cancelled_snackbar_text))
        return snackBar
    }

    @Composable
    private fun Content() {
        Text(
            text = stringResource(R.string.ride_cancelled_snackbar_text),
            color = ViaDesignSystemTheme.colors.getLabelPrimary(),
            style = ViaDesignSystemTheme.labels.bodyMediumMedium(),
        )
    }
}
