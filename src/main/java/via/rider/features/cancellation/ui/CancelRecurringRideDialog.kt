/*
 * Shows the message, a checkbox for cancelling the whole series and a confirm button. The checkbox
 * state is kept inside the composable and also reported to the caller through onCheckedChange. The
 * button label is asked for anew from the label provider on each recomposition, using the fee and
 * the current checkbox state. A tap on the button looks up the activity behind the composition's
 * context and passes it to onActivityAction.
 */
package via.rider.features.cancellation.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.pelvevan.design_system.ViaDesignSystemTheme
import via.rider.features.cancellation.usecase.CancelButtonLabelProvider
import via.rider.util.ContextUtils

/**
 * Body of the dialog that cancels a ride of a recurring series: the message, a checkbox to cancel
 * the whole series, and the confirm button whose label follows the checkbox and the fee.
 */
@Composable
fun CancelRecurringRideDialog(
    message: String,
    fee: String?,
    onCheckedChange: (Boolean) -> Unit,
    onActivityAction: (FragmentActivity) -> Unit,
    cancelButtonLabelProvider: CancelButtonLabelProvider,
) {
    // Starts unticked each time the dialog enters composition and survives recompositions. Both
    // the checkbox and the button label read it, so one tick updates both.
    var cancelAll by remember { mutableStateOf(false) }
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(
            text = message,
            color = ViaDesignSystemTheme.colors.getLabelPrimary(),
            style = ViaDesignSystemTheme.labels.bodyMediumMedium(),
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The local state is set first and the caller told second. Ticking the box therefore
            // sets cancelAll to true, calls onCheckedChange(true), and recomposes the label with
            // true.
            Checkbox(
                checked = cancelAll,
                onCheckedChange = { checked ->
                    cancelAll = checked
                    onCheckedChange(checked)
                },
            )
            CancelRecurringRideDialogSingletons.AsCheckboxLabel()
        }
        // If no activity can be found behind the context, the tap does nothing and
        // onActivityAction is not called.
        TextButton(
            onClick = { ContextUtils.getActivity(context)?.let(onActivityAction) },
        ) {
            // For example, a fee of "5.00" with the box ticked asks the provider for
            // getYesButtonLabel("5.00", true). A null fee is passed through unchanged.
            Text(text = cancelButtonLabelProvider.getYesButtonLabel(fee, cancelAll))
        }
    }
}
