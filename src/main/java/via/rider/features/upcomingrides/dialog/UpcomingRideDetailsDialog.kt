/*
 * Defines a dismissible dialog, only one instance of which may be shown at a time. Its content is
 * composed only when the Compose context resolves to a fragment activity. It fetches three view
 * models scoped to that activity and passes them, together with the ride id and the dismiss
 * callback, to the content composable.
 */
package via.rider.features.upcomingrides.dialog

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import via.rider.activities.multileg.TripDetailsViewModel
import via.rider.features.dialog.models.CustomDialog
import via.rider.features.upcomingrides.view_model.UpcomingRidesBannerViewModel
import via.rider.util.findFragmentActivity
import via.rider.viewmodel.ProposalViewModel
import warwick.uni.R

/**
 * A dialog that shows the details of an upcoming ride.
 */
class UpcomingRideDetailsDialog(
    rideId: String?,
    context: Context,
) : CustomDialog(
    tag = "UpcomingRideDetailsDialog",
    isCancellable = true,
    isSingletonDialog = true,
    contentDescription = context.getString(R.string.trip_details),
    customDialog = { onDismiss ->
        val activity = LocalContext.current.findFragmentActivity()
        // Nothing is shown when the context has no hosting activity
        if (activity != null) {
            // Passing the activity as the owner ties these view models to the activity rather than
            // to the dialog, so they are shared with other activity-scoped callers and outlive the
            // dialog.
            val proposalViewModel = hiltViewModel<ProposalViewModel>(activity)
            val tripDetailsViewModel = hiltViewModel<TripDetailsViewModel>(activity)
            val upcomingRidesBannerViewModel = hiltViewModel<UpcomingRidesBannerViewModel>(activity)

            // A null rideId is passed through unchanged.
            UpcomingRideDetailsDialogContent(
                rideId = rideId,
                proposalViewModel = proposalViewModel,
                tripDetailsViewModel = tripDetailsViewModel,
                upcomingRidesBannerViewModel = upcomingRidesBannerViewModel,
                onDismiss = onDismiss,
            )
        }
    }
)
