/*
 * Watches the trip route state, heartbeat info and current drawer together, and calls the reset
 * callback only while a draggable ride-details drawer is shown and the reset rule below passes. As
 * a LifecycleTask tied to STARTED, its execute collects the combined flow for as long as it runs.
 * Each emission is judged against route data remembered from the previous emission, and only
 * afterwards are the remembered state, single-multi-leg flag and proposal UUID refreshed. So the
 * leg and proposal checks lag one emission behind, while the heartbeat and drawer values are
 * current.
 */
package via.rider.features.trip_details.usecase

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import via.rider.activities.multileg.usecase.LegsCompletedCheck
import via.rider.activities.multileg.usecase.SingleMultiLegCheck
import via.rider.features.common.drawer.DrawerScreen
import via.rider.features.common.viewmodel.ViewModelState
import via.rider.features.heartbeat.model.HeartbeatInfo
import via.rider.features.intermodal.model.LegStatusProvider
import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.features.trip_details.model.TripRouteUIModel
import via.rider.features.trip_details.ui.DraggableRideDetailsDrawerScreen
import via.rider.frontend.entity.ride.RideStatus
import via.rider.util.coroutines.LifecycleTask

class ResetRideCollectDelegate(
    private val tripRouteState: StateFlow<ViewModelState<TripRouteUIModel>>,
    private val heartbeatInfoFlow: StateFlow<HeartbeatInfo>,
    private val drawerFlow: StateFlow<DrawerScreen>,
    private val isViaFirstLegUseCase: SingleMultiLegCheck,
    private val isViaLegsCompletedUseCase: LegsCompletedCheck,
    private val resetRideCallback: () -> Unit,
) : LifecycleTask {

    override val state = Lifecycle.State.STARTED

    override suspend fun execute(scope: CoroutineScope) {
        // These locals persist across emissions and start empty, so on the first emission the legs
        // check receives null and the heartbeat UUID is compared against null.
        var lastProposalUuid: String? = null
        var isSingleMultiLeg = false
        var lastAvailableState: ViewModelState.Success<TripRouteUIModel>? = null
        combine(
            tripRouteState,
            heartbeatInfoFlow,
            drawerFlow,
            ::Triple
        )
            .collect { (routeState, heartbeatInfo, drawer) ->
                val isDraggableDrawer = drawer is DraggableRideDetailsDrawerScreen
                val isLegsCompleted = isViaLegsCompletedUseCase.isLegsCompleted(lastAvailableState?.data?.legs?.filterIsInstance<LegStatusProvider>())
                // Reset once the Via legs are completed, or when the proposal changed and the ride finished or its legs completed
                val allowReset = if (!isSingleMultiLeg && isLegsCompleted) {
                    true
                } else {
                    // Example: the previous proposal is A and the heartbeat now reports B with
                    // FINISHED, so reset is allowed. With the same UUID it is not allowed unless
                    // the first branch applied. A null interModalData differs from any non-null
                    // remembered UUID.
                    lastProposalUuid != heartbeatInfo.interModalData?.proposalUUID &&
                            (heartbeatInfo.interModalData?.rideStatus == RideStatus.FINISHED || isLegsCompleted)
                }
                if (isDraggableDrawer && allowReset) {
                    resetRideCallback()
                }
                // Any non-Success state sets this to null, so the next emission sees null legs and
                // a null proposal UUID.
                lastAvailableState = routeState as? ViewModelState.Success<TripRouteUIModel>
                isSingleMultiLeg = isViaFirstLegUseCase.isSingleMultiLeg(lastAvailableState?.data?.legs?.filterIsInstance<MultiLegTypeProvider>())
                lastProposalUuid = lastAvailableState?.data?.proposalUuid
            }
    }
}
