/*
 * Collects the banner state and the capped services. While the state is
 * UpcomingRidesBannerVisible, it draws one entry per banner item in list order on the secondary
 * background. Both upcoming ride item kinds open the same details dialog through showRideDetails.
 */
package via.rider.features.upcomingrides

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelvevan.design_system.ViaDesignSystemTheme
import via.rider.features.dialog.DialogManagerProvider
import via.rider.features.ride_capping.model.hasCappingToShow
import via.rider.features.ride_capping.ui.RideCappingServiceContent
import via.rider.features.ride_capping.view_model.RideCappingServicesListViewModel
import via.rider.features.upcomingrides.dialog.UpcomingRideDetailsDialog
import via.rider.features.upcomingrides.entities.UpcomingItem
import via.rider.features.upcomingrides.entities.UpcomingRidesBannerVisible
import via.rider.features.upcomingrides.view_model.UpcomingRidesBannerViewModel
import via.rider.util.findFragmentActivity

/**
 * The banner above the home search drawer: a line for each item of the banner state, an upcoming
 * ride's title or the rider's remaining rides under ride capping (with the renewal date and the
 * capped services). Nothing while there is no banner. Tapping an upcoming ride opens its details
 * ([UpcomingRideDetailsDialog]).
 */
@Composable
fun UpcomingRidesBanner(
    viewModel: UpcomingRidesBannerViewModel,
    servicesViewModel: RideCappingServicesListViewModel,
) {
    val state by viewModel.bannerState.collectAsState()
    // Any other banner state returns before drawing, so nothing is shown.
    val items = (state as? UpcomingRidesBannerVisible)?.bannerItems ?: return
    // The services are collected whenever the banner shows but are drawn only under a ride capping
    // item.
    val services by servicesViewModel.services.collectAsState()
    val colors = ViaDesignSystemTheme.colors
    val style = ViaDesignSystemTheme.labels.bodyMediumMedium()
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().background(colors.getBackgroundSecondary()).padding(16.dp)) {
        // Items render in list order, and each capping item repeats the service list below its own
        // lines.
        items.forEach { item ->
            when (item) {
                is UpcomingItem.RideCappingItem -> {
                    // The title resource is formatted with remainingRides as its argument.
                    Text(stringResource(item.state.titleResId, item.state.remainingRides), color = colors.getLabelPrimary(), style = style)
                    // An empty renewDate hides the renewal line instead of showing the label with
                    // a blank date.
                    if (item.state.renewDate.isNotEmpty()) {
                        Text(stringResource(item.state.renewLabelResId, item.state.renewDate), color = colors.getLabelSecondary(), style = style)
                    }
                    // The services are listed in their given order, and only when hasCappingToShow
                    // returns true for the list.
                    if (services.hasCappingToShow()) services.forEach { RideCappingServiceContent(it) }
                }
                is UpcomingItem.UpcomingRideItem -> Text(item.title, Modifier.clickable { showRideDetails(context, item.rideId) }, color = colors.getLabelPrimary(), style = style)
                is UpcomingItem.UpcomingIntermodalRideItem -> Text(item.title, Modifier.clickable { showRideDetails(context, item.rideId) }, color = colors.getLabelPrimary(), style = style)
            }
        }
    }
}

/** The details of the banner's ride [rideId], in a dialog over the banner's screen. */
private fun showRideDetails(context: Context, rideId: String?) {
    // If the context does not lead to a FragmentActivity, the tap does nothing.
    val activity = context.findFragmentActivity() ?: return
    // The dialog manager of that activity shows the dialog, and rideId is passed on unchanged,
    // even when null.
    DialogManagerProvider.getInstance(activity).showDialog(UpcomingRideDetailsDialog(rideId, activity))
}
