/*
 * Lists the cancellation reasons under a title, one tappable row each with a divider, followed by
 * a button to keep the ride. Each tap first logs a CancellationReasonClickEvent carrying the list
 * size. It then runs the caller's callback, if one was given, and passes the activity to
 * onDismissed. The activity is looked up once per composition from the local context. When none is
 * found, the callbacks still run but onDismissed is skipped. An empty reason list shows only the
 * title and the button.
 */
package via.rider.features.cancellation.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.pelvevan.design_system.ViaDesignSystemTheme
import via.rider.analytics.logs.cancellation.CancellationClick
import via.rider.analytics.logs.cancellation.CancellationReasonClickEvent
import via.rider.analytics.trackEvent
import via.rider.features.cancellation.CancelReason
import via.rider.util.ContextUtils
import warwick.uni.R

/**
 * The reasons to pick from, one row each, and a button to go back. Picking a reason or going back
 * closes the dialog after the callback ran.
 */
@Composable
fun CancellationReasonList(
    reasons: List<CancelReason>,
    onReasonSelected: ((CancelReason?) -> Unit)?,
    onCancel: (() -> Unit)?,
    onDismissed: (FragmentActivity) -> Unit,
) {
    val activity = ContextUtils.getActivity(LocalContext.current)
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        Text(
            text = stringResource(R.string.cancellation_reason_title),
            color = ViaDesignSystemTheme.colors.getLabelPrimary(),
            style = ViaDesignSystemTheme.labels.bodyMediumMedium(),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
        LazyColumn {
            // itemsIndexed supplies the row's zero-based position, which is logged together with
            // the reason. Tapping the third of five reasons logs size 5, Continue, its text and
            // index 2.
            itemsIndexed(reasons) { index, reason ->
                Text(
                    text = reason.reasonText,
                    color = ViaDesignSystemTheme.colors.getLabelPrimary(),
                    style = ViaDesignSystemTheme.labels.bodyMediumMedium(),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Logging happens before the selection callback and the dismissal,
                                // so every tap is recorded even when onReasonSelected is null.
                                trackEvent(
                                    CancellationReasonClickEvent(
                                        reasons.size,
                                        CancellationClick.Continue,
                                        reason.reasonText,
                                        index,
                                    ),
                                )
                                // The parameter type accepts a null reason, but this row always
                                // passes its own non-null reason.
                                onReasonSelected?.invoke(reason)
                                activity?.let(onDismissed)
                            }.padding(16.dp),
                )
                // One divider follows every row, the last one included.
                HorizontalDivider()
            }
        }
        // The keep-ride event carries only the list size and KeepMyRide, with no reason text or
        // index. onCancel runs before the dismissal, like the selection callback above.
        TextButton(
            onClick = {
                trackEvent(CancellationReasonClickEvent(reasons.size, CancellationClick.KeepMyRide))
                onCancel?.invoke()
                activity?.let(onDismissed)
            },
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            Text(text = stringResource(R.string.dismiss))
        }
    }
}
