/*
 * Holds shared Compose pieces for the recurring-ride cancel dialog. It provides a checkbox label
 * built from a string resource and the design system theme. It also provides a preview that
 * renders CancelRecurringRideDialog with a sample message, a sample fee and do-nothing callbacks.
 */
package via.rider.features.cancellation.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import com.pelvevan.design_system.ViaDesignSystemTheme
import via.rider.features.cancellation.mapper.CancellationFeeMapper
import via.rider.features.cancellation.usecase.CancelButtonLabelProvider
import warwick.uni.R

internal object CancelRecurringRideDialogSingletons {
    /**
     * Kept as one lambda value so callers can pass the label into a composable slot without
     * building a new one each time.
     */
    val AsCheckboxLabel: @Composable (() -> Unit) = { CheckboxText() }

    @Composable
    private fun CheckboxText() {
        val text = stringResource(R.string.cancel_ride_series_checkbox_text)
        // Style and colors are read from the theme on each composition, so the label follows the
        // active design system theme.
        val style = ViaDesignSystemTheme.labels.textStyle()
        val colors = ViaDesignSystemTheme.colors
        Text(
            text = text,
            color = colors.primaryText(),
            style = style
        )
    }

    private val PreviewProvider: (@Composable () -> Unit) = {
        MessagePreview()
    }

    @Composable
    private fun MessagePreview() {
        val context = LocalContext.current
        // The cancel button label provider is built from the composition's context and a fresh
        // CancellationFeeMapper, as outside a preview.
        CancelRecurringRideDialog(
            "A somewhat long message preview, but not too long " +
                    "so it fills the screen",
            "$3",
            onCheckedChange = ::onCheckedChange,
            onActivityAction = ::onActivityAction,
            cancelButtonLabelProvider = CancelButtonLabelProvider(
                context,
                CancellationFeeMapper()
            ),
        )
    }

    /**
     * These do-nothing handlers let the preview render without an activity or any state behind it.
     */
    private fun onCheckedChange(checked: Boolean) {}

    private fun onActivityAction(activity: FragmentActivity) {}
}
