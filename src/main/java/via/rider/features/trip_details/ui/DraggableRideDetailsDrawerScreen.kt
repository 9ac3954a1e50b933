package via.rider.features.trip_details.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import org.greenrobot.eventbus.EventBus
import via.rider.activities.RiderActivity
import via.rider.activities.multileg.TripDetailsViewModel
import via.rider.analytics.logs.cancellation.TripDetailsCancellationOrigin
import via.rider.components.CallDriverView
import via.rider.eventbus.event.QrScanEvent
import via.rider.features.common.drawer.DrawerScreen
import via.rider.features.edit_ride_in_wfr.EditRideDialogSingletons
import via.rider.features.edit_ride_in_wfr.EditRideState
import via.rider.features.edit_ride_in_wfr.EditRideViewModel
import via.rider.features.edit_ride_in_wfr.ui.StickyHeaderFooterWrapContentSheet
import via.rider.features.im_late.models.ImLateAddress
import via.rider.features.im_late.models.ImLateRideDetailsModel
import via.rider.features.im_late.ui.ImLateRideDetails
import via.rider.features.im_late.viewmodel.ImLateViewModel
import via.rider.features.share_my_ride.ui.ShareMyRideButton
import via.rider.features.share_my_ride.viewmodel.a as ShareMyRideViewModel
import via.rider.frontend.entity.ride.RideStatus
import via.rider.frontend.entity.ride.RideSupplier
import via.rider.util.ContextUtils
import warwick.uni.R

/**
 * The draggable drawer of the ride in progress (DrawerRouter.showRideDetails). While it is shown,
 * ResetRideCollectDelegate may reset the ride once its legs are done. It shows the ride's status,
 * its driver, vehicle and pickup ETA from the heartbeat (the map screen's TripDetailsViewModel),
 * and edits the passengers of (EditRideViewModel) or cancels a ride the rider waits for; the
 * rider calls the driver on the way (CallDriverView), says they are late for a ride that follows a
 * transit leg (ImLateViewModel, whose sheet then takes the drawer) and shares the ride on board.
 * Where the configuration allows the QR code's manual input, the rider boards the ride whose
 * driver is on the way by typing the vehicle's code (posted as a QrScanEvent, as a scan would be).
 */
class DraggableRideDetailsDrawerScreen : DrawerScreen.Regular(), TripDetailsDrawerState {

    @Composable
    override fun content(
        onHeightCallback: (Int) -> Unit,
        onCoordinatesChanged: (LayoutCoordinates) -> Unit,
        interactionSource: MutableInteractionSource
    ) {
        val viewModel: TripDetailsViewModel = viewModel()
        // Each heartbeat emission recomposes the drawer, and every section below reads status,
        // driver and ride data from this one snapshot.
        val info by viewModel.getHeartbeatInfoFlow().collectAsState()
        val editRideViewModel: EditRideViewModel = hiltViewModel()
        // Null while the passenger editor is closed; a number means the editor sheet is shown with
        // that count.
        val editedPassengers by editRideViewModel.getPassengers().collectAsState()
        val editState by editRideViewModel.getState().collectAsState()
        val imLateViewModel: ImLateViewModel = hiltViewModel()
        val imLate by viewModel.getImLateState().collectAsState()
        val lateRide by imLateViewModel.getDetails().collectAsState()
        val shareViewModel: ShareMyRideViewModel = hiltViewModel()
        // Null shows the board-with-vehicle-code button; any string, even an empty one, shows the
        // text field instead.
        val vehicleCode by viewModel.getVehicleCodeInput().collectAsState()
        val context = LocalContext.current
        MeasureHeightBeforeRender(onHeightCallback) {
            // Copied into a local val because a delegated property cannot be smart-cast to
            // non-null.
            val lateRideModel = lateRide
            if (lateRideModel != null) {
                ImLateRideDetails(
                    modifier = Modifier.onGloballyPositioned(onCoordinatesChanged),
                    model = lateRideModel,
                    onNavigateToConfirmation = imLateViewModel::confirm,
                    timeSlotsState = imLateViewModel.getTimeSlots(),
                    feeState = imLateViewModel.getFee(),
                    onSelectedTimeSlot = { },
                    onDismiss = imLateViewModel::dismiss,
                )
            } else Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .onGloballyPositioned(onCoordinatesChanged),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        // Statuses without a subtitle produce no text, so the header may start
                        // with the driver's name.
                        TripDetailsViewModel.tripRouteMapperOf(viewModel).statusSubtitle(info.rideStatus)?.let { Text(text = it) }
                        info.driverInfo?.name?.let { Text(text = it) }
                        // Plate and description are joined with a middle dot, and nulls are
                        // skipped. For example, plate "AB12" with no description shows "AB12", and
                        // if both are null no line is shown.
                        info.vanInfo?.let { van -> listOfNotNull(van.licensePlate, van.description).takeIf { it.isNotEmpty() }?.let { Text(text = it.joinToString(" · ")) } }
                        // The ETA text fills the string resource's placeholder.
                        info.rideInfo?.pickup?.etaDescription?.let { Text(text = stringResource(R.string.ride_details_pickup_eta, it)) }
                    }
                    // The call button exists only while the ride is ACCEPTED and the heartbeat
                    // names a driver.
                    if (info.driverInfo != null && info.rideStatus == RideStatus.ACCEPTED) {
                        // The factory runs once for this view, so the click listener is set when
                        // the view is created and calls with the view's own context.
                        AndroidView(factory = { context ->
                            CallDriverView(context, null).apply {
                                contentDescription = context.getString(R.string.call_driver)
                                setOnClickListener { callDriver(context) }
                            }
                        })
                    }
                    AndroidView(factory = { context -> CloseDrawerButton(context) })
                }
                // Sharing is offered only while the rider is on board.
                if (info.rideStatus == RideStatus.BOARDED) {
                    // Without an activity behind the context the click does nothing; otherwise it
                    // passes the heartbeat's ride id together with analytics data for that ride.
                    ShareMyRideButton(onClick = {
                        val activity = ContextUtils.getActivity(context) as? RiderActivity ?: return@ShareMyRideButton
                        shareViewModel.share(activity, info.rideId, true, viewModel.getShareMyRideAnalyticsData(info.rideId))
                    })
                }
                // Manual boarding needs both an ACCEPTED ride and the configuration switch.
                if (info.rideStatus == RideStatus.ACCEPTED && viewModel.isQrManualInputEnabled()) {
                    // Local copy so the nullable state can be smart-cast below.
                    val code = vehicleCode
                    if (code == null) {
                        // Setting an empty string, not null, is what switches this section to the
                        // text field.
                        TextButton(onClick = { viewModel.getVehicleCodeInput().value = "" }) {
                            Text(text = stringResource(R.string.board_with_vehicle_code))
                        }
                    } else Row(verticalAlignment = Alignment.CenterVertically) {
                        OutlinedTextField(
                            value = code,
                            onValueChange = { viewModel.getVehicleCodeInput().value = it },
                            label = { Text(text = stringResource(R.string.board_vehicle_code)) },
                            singleLine = true,
                            modifier = Modifier.weight(1f),
                        )
                        // Disabled until something is typed. The code is posted on the default
                        // EventBus, so subscribers handle it as they would a scanned code.
                        TextButton(enabled = code.isNotEmpty(), onClick = { EventBus.getDefault().post(QrScanEvent(code)) }) {
                            Text(text = stringResource(R.string.board_ride))
                        }
                    }
                }
                val late = imLate
                // All three must hold: state from TripDetailsViewModel, an ACCEPTED ride, and the
                // feature switch in ImLateViewModel.
                if (late != null && info.rideStatus == RideStatus.ACCEPTED && imLateViewModel.isImLateEnabled()) {
                    TextButton(onClick = {
                        val pickup = info.rideInfo?.pickup?.location
                        val dropoff = info.rideInfo?.dropoff?.location
                        imLateViewModel.open(
                            ImLateRideDetailsModel(
                                late.rideId,
                                ImLateAddress(late.pickupAddress ?: pickup?.description.orEmpty(), pickup?.latLng?.lat, pickup?.latLng?.lng),
                                ImLateAddress(late.dropoffAddress ?: dropoff?.description.orEmpty(), dropoff?.latLng?.lat, dropoff?.latLng?.lng),
                            ),
                            info.rideSupplier ?: RideSupplier.VIA,
                        )
                    }) {
                        Text(text = stringResource(R.string.im_late))
                    }
                }
                val rideId = info.rideId
                val count = editedPassengers
                // Editing and cancelling need a ride id and apply only while the ride is PENDING
                // or ACCEPTED.
                if (rideId != null && info.rideStatus.let { it == RideStatus.PENDING || it == RideStatus.ACCEPTED }) {
                    if (count != null) {
                        // While the editor is open, this sheet replaces the edit and cancel
                        // buttons, and save sends the edit for this ride id.
                        StickyHeaderFooterWrapContentSheet(
                            header = { Text(text = stringResource(R.string.edit_passengers_title)) },
                            footer = {
                                TextButton(onClick = { editRideViewModel.save(rideId) }) { Text(text = stringResource(R.string.edit_passengers_save)) }
                            },
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The buttons pass count minus or plus one as is; for example, 2
                                // becomes 1 or 3.
                                TextButton(onClick = { editRideViewModel.setPassengers(count - 1) }) { Text(text = stringResource(R.string.edit_passengers_fewer)) }
                                Text(text = count.toString())
                                TextButton(onClick = { editRideViewModel.setPassengers(count + 1) }) { Text(text = stringResource(R.string.edit_passengers_more)) }
                            }
                        }
                    } else {
                        Row {
                            // The editor starts from the ride's passenger count, or from 1 when
                            // the heartbeat has none.
                            TextButton(onClick = { editRideViewModel.open(info.rideInfo?.passengers ?: 1) }) {
                                Text(text = stringResource(R.string.edit_passengers))
                            }
                            // Cancelling needs the hosting activity, and with none the click does
                            // nothing. The current status is passed along with the cancellation
                            // origin.
                            TextButton(onClick = {
                                val activity = ContextUtils.getActivity(context) ?: return@TextButton
                                viewModel.cancelSingleRide(rideId, activity, null, TripDetailsCancellationOrigin, info.rideStatus)
                            }) {
                                Text(text = stringResource(R.string.cancel_ride))
                            }
                        }
                    }
                }
                // The edit's outcome shows for the ride it was sent for only, not for a later one.
                when (val outcome = editState.takeIf { rideId == editRideViewModel.editedRideId }) {
                    // On success the shared edit dialog content is shown; an error shows its
                    // message when it has one, and any other state shows nothing.
                    EditRideState.Success -> EditRideDialogSingletons.dialogContent()
                    is EditRideState.Error -> outcome.errorMessage?.let { Text(text = it) }
                    else -> Unit
                }
            }
        }
    }
}
