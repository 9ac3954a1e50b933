package via.rider.features.upcomingrides.dialog

import android.content.Context
import via.rider.features.dialog.models.AnnouncementDialog
import warwick.uni.R

/**
 * An announcement dialog that shows when an upcoming ride is unexpectedly dismissed.
 */
class UpcomingRideUnexpectedDismissedDialog(context: Context) : AnnouncementDialog(
    tag = "UpcomingRideUnexpectedDismissedDialog",
    shouldShowCloseButton = true,
    title = context.getString(R.string.upcomingRideStatusChangedAlertMessage),
    primaryButtonText = context.getString(R.string.ok),
    onPrimaryButtonClick = {}
)
