/*
 * Builds the ride-cancellation confirmation as an important-style announcement dialog. It wires
 * the caller's callbacks to a cancel button (primary) and a keep button (secondary).
 * CancelRideText picks the primary label, so the fee and the all-rides flag change only that text.
 */
package via.rider.features.cancellation.ui

import android.content.Context
import via.rider.features.common.drawer.AnnouncementStyle
import via.rider.features.dialog.models.AnnouncementDialog
import via.rider.infra.utils.AccessibilityUtils
import via.rider.util.AnalyticsPrefixes
import warwick.uni.R

/**
 * Title and message default to the no-charge strings, so a caller that passes a fee should also
 * pass a matching message.
 */
class CancelRideDialog(
    context: Context,
    title: String = context.getString(R.string.cancel_ride),
    message: String = context.getString(R.string.cancel_ride_dialog_title_no_charge),
    cancellationFee: String? = null,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    shouldCancelAllRides: Boolean = false,
    onDismissed: (() -> Unit)? = null,
) : AnnouncementDialog(
    tag = "ride_cancellation_dialog",
    title = title,
    message = message,
    style = AnnouncementStyle.IMPORTANT,
    primaryButtonText = CancelRideText.getCancelText(cancellationFee, context, shouldCancelAllRides),
    primaryButtonId = AnalyticsPrefixes.ACTION_INTERACTION + "cancelRide",
    onPrimaryButtonClick = onPrimaryButtonClick,
    secondaryButtonText = context.getString(R.string.dismiss),
    secondaryButtonId = AnalyticsPrefixes.ACTION_INTERACTION + "keepRide",
    onSecondaryButtonClick = onSecondaryButtonClick,
    onDismissed = onDismissed,
)
