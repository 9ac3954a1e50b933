/*
 * Works out which proposal to show, starts its loading once per proposal id, and draws a fixed
 * header. Below the header it draws whichever Loading, Error or Success state the trip route flow
 * holds. Cleanup runs only when the content leaves composition.
 */
package via.rider.features.upcomingrides.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import via.rider.activities.multileg.TripDetailsViewModel
import via.rider.features.common.viewmodel.ViewModelState
import via.rider.features.trip_details.model.TripRouteEndLegUIModel
import via.rider.features.trip_details.model.TripRouteLegItem
import via.rider.features.trip_details.model.ViaLegItem
import via.rider.features.trip_details.ui.CloseButton
import via.rider.features.upcomingrides.view_model.UpcomingRidesBannerViewModel
import via.rider.frontend.request.LegsDetailsFlowType
import via.rider.viewmodel.ProposalViewModel
import warwick.uni.R

/**
 * The body of [UpcomingRideDetailsDialog]: the trip details (title, subtitle and route legs) of
 * the upcoming ride the rider opened from the banner, with a close button.
 *
 * The ride is the banner's current selection, or else the banner item with [rideId]. Its details
 * are loaded through [tripDetailsViewModel] as a next-rides-banner flow; closing the dialog stops
 * that loading and clears the banner selection.
 */
@Composable
fun UpcomingRideDetailsDialogContent(
    rideId: String?,
    proposalViewModel: ProposalViewModel,
    tripDetailsViewModel: TripDetailsViewModel,
    upcomingRidesBannerViewModel: UpcomingRidesBannerViewModel,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val selectedRide by upcomingRidesBannerViewModel.selectedRide.collectAsState()
    // The banner's selection wins over the lookup by rideId. If both give null, no loading starts
    // and whatever route state the view model already holds is drawn.
    val proposalId = selectedRide?.proposalId ?: upcomingRidesBannerViewModel.findProposalId(rideId)
    val tripRouteState by tripDetailsViewModel.getTripRouteStateFlow().collectAsState()

    // The effect is keyed on proposalId. Recomposing with the same id does not reload, and a new
    // id relaunches the effect and calls startTripDetails again.
    LaunchedEffect(proposalId) {
        if (proposalId != null) {
            tripDetailsViewModel.startTripDetails(
                context = context,
                proposalId = proposalId,
                proposalType = null,
                recurringRideType = null,
                showImLateOption = false,
                passengersCount = null,
                legsDetailsFlowType = LegsDetailsFlowType.NEXT_RIDES_BANNER,
            )
        }
    }

    // Keyed on Unit, onDispose runs once, when this content leaves composition, and not on
    // recomposition.
    DisposableEffect(Unit) {
        onDispose {
            // Resetting both view model states and then clearing the selection means a later
            // opening starts fresh and resolves its proposal anew.
            tripDetailsViewModel.resetViewModelState()
            tripDetailsViewModel.resetScreenAfterClosing()
            upcomingRidesBannerViewModel.clearSelection()
        }
    }

    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.trip_details),
                style = MaterialTheme.typography.h6,
                modifier = Modifier.weight(1f),
            )
            // This close button is always enabled. It only calls onDismiss, and the cleanup
            // happens in onDispose once the content is removed.
            CloseButton(isEnabled = true, onClick = onDismiss)
        }
        // Error shows the generic server error string, not the details of the error.
        when (val state = tripRouteState) {
            is ViewModelState.Loading -> LoadingContent()
            is ViewModelState.Error -> MessageContent(stringResource(R.string.error_server))
            is ViewModelState.Success -> {
                val tripRoute = state.data
                // The route scrolls on its own, so long routes stay under the fixed header row.
                Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                    tripRoute.title?.let { title ->
                        Text(
                            text = title,
                            style = MaterialTheme.typography.subtitle1,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                        )
                    }
                    tripRoute.subtitle?.let { subtitle ->
                        Text(
                            text = subtitle,
                            style = MaterialTheme.typography.body2,
                            modifier = Modifier.padding(horizontal = 16.dp),
                        )
                    }
                    // Legs render in list order. A Via leg without pickupText draws nothing.
                    tripRoute.legs.forEach { leg ->
                        when (leg) {
                            is TripRouteLegItem -> leg.DrawLeg()
                            // A Via ride's leg: where and when it picks the rider up.
                            is ViaLegItem -> leg.pickupText?.let { TripRouteEndLegUIModel(it, leg.pickupTime).DrawLeg() }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun LoadingContent() {
    // Centres the progress indicator in a full-width, padded box while the route loads.
    Box(modifier = Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

@Composable
private fun MessageContent(message: String) {
    // A single padded line of text, used for the error state.
    Text(text = message, modifier = Modifier.padding(16.dp))
}
