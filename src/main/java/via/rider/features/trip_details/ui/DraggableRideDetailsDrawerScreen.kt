package via.rider.features.trip_details.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import via.rider.activities.multileg.TripDetailsViewModel
import via.rider.analytics.logs.cancellation.TripDetailsCancellationOrigin
import via.rider.features.common.drawer.DrawerScreen
import via.rider.frontend.entity.ride.RideStatus
import via.rider.util.ContextUtils
import warwick.uni.R

/**
 * The draggable drawer of the ride in progress (DrawerRouter.showRideDetails). While it is shown,
 * ResetRideCollectDelegate may reset the ride once its legs are done. It shows the ride's status,
 * its driver, vehicle and pickup ETA from the heartbeat (the map screen's TripDetailsViewModel),
 * and cancels a ride the rider waits for.
 */
class DraggableRideDetailsDrawerScreen : DrawerScreen.Regular(), TripDetailsDrawerState {

    @Composable
    override fun content(
        onHeightCallback: (Int) -> Unit,
        onCoordinatesChanged: (LayoutCoordinates) -> Unit,
        interactionSource: MutableInteractionSource
    ) {
        val viewModel: TripDetailsViewModel = viewModel()
        val info by viewModel.getHeartbeatInfoFlow().collectAsState()
        val context = LocalContext.current
        MeasureHeightBeforeRender(onHeightCallback) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .onGloballyPositioned(onCoordinatesChanged),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        TripDetailsViewModel.tripRouteMapperOf(viewModel).statusSubtitle(info.rideStatus)?.let { Text(text = it) }
                        info.driverInfo?.name?.let { Text(text = it) }
                        info.vanInfo?.let { van -> listOfNotNull(van.licensePlate, van.description).takeIf { it.isNotEmpty() }?.let { Text(text = it.joinToString(" · ")) } }
                        info.rideInfo?.pickup?.etaDescription?.let { Text(text = stringResource(R.string.ride_details_pickup_eta, it)) }
                    }
                    AndroidView(factory = { context -> CloseDrawerButton(context) })
                }
                val rideId = info.rideId
                if (rideId != null && info.rideStatus.let { it == RideStatus.PENDING || it == RideStatus.ACCEPTED }) {
                    TextButton(onClick = {
                        val activity = ContextUtils.getActivity(context) ?: return@TextButton
                        viewModel.cancelSingleRide(rideId, activity, null, TripDetailsCancellationOrigin, info.rideStatus) { }
                    }) {
                        Text(text = stringResource(R.string.cancel_ride))
                    }
                }
            }
        }
    }
}
