/*
 * Turns trip state machine events into map camera moves for the home search screen. Each event is
 * paired with the latest map padding value, and either flow emitting reruns the same decision, so
 * a padding change alone re-checks the last event seen. No camera move happens while the map
 * loading state reports loading. Otherwise, init events move the camera to the location they
 * carry, and back, POI dismissal and dropoff reset events move it to the rider's selected origin,
 * always through createCameraUpdate and the injected animateCamera callback.
 */
package via.rider.features.home_search_screen.delegates

import androidx.lifecycle.Lifecycle
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import via.rider.features.common.drawer.DrawerRouter
import via.rider.features.common.map.MapLoadingState
import via.rider.features.home_search_screen.HomeSearchDrawerScreen
import via.rider.features.home_search_screen.usecase.IsServiceZoneHomeScreenOptimizationEnabledUseCase
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.activity.ClickActivityBackButtonEvent
import via.rider.statemachine.events.idle.PickupDropoffBottomStateInitEvent
import via.rider.statemachine.events.legacy.LegacyResetDropoffEvent
import via.rider.statemachine.events.map.ClickDismissPoiSelectionAnimationFinishedEvent
import via.rider.util.coroutines.LifecycleTask
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider

/**
 * Delegate responsible for animating the map camera to specific locations while the home search
 * screen is shown and the map is not loading:
 * 1. When the pickup/dropoff bottom state is initialized - animates to the location carried by
 *    the event, if the event asks for it.
 * 2. On a back button, POI selection dismissal or dropoff reset event - animates back to the
 *    origin location.
 */
class AnimateCameraToCurrentLocationDelegate(
    private val animateCamera: (CameraUpdate) -> Unit,
    private val tripStateMachine: TripStateMachine,
    private val originDestinationUserSelectionRepository: UserLocationSelectionProvider,
    private val mapPaddingSetFlowDataSource: Flow<Int>,
    private val drawerRouter: DrawerRouter,
    private val homeZoneZoomLaunchManager: MapLoadingState,
    private val isServiceZoneHomeScreenOptimizationEnabledUseCase: IsServiceZoneHomeScreenOptimizationEnabledUseCase,
) : LifecycleTask {

    /**
     * Centres the camera on the given point at a fixed zoom of 17, whatever the current zoom level
     * is.
     */
    private fun createCameraUpdate(
        latLng: ViaLatLng,
    ): CameraUpdate {
        return CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder()
                .target(latLng.googleStyleLatLng)
                .zoom(17f)
                .build(),
        )
    }

    /**
     * Returns right after launching; the launched coroutine keeps running until the given scope is
     * cancelled.
     */
    override suspend fun execute(scope: CoroutineScope) {
        // The empty collect at the end is what starts the combined flow; the block's result is
        // discarded, and only its side effects matter.
        scope.launch {
            // combine runs the block only after both flows have emitted once; after that, either
            // flow emitting reruns it with the other flow's latest value. The padding value is
            // ignored and serves only as a trigger.
            combine(
                tripStateMachine.observeEventsAndStates(),
                mapPaddingSetFlowDataSource,
            ) { (event, _), _ ->
                val shouldShow =
                    homeZoneZoomLaunchManager.shouldShowLoading(
                        isFeatureEnabled =
                            isServiceZoneHomeScreenOptimizationEnabledUseCase(),
                    )

                // shouldShowLoading is asked again on every emission with the current feature
                // flag. An init event arriving while it returns true leaves the camera untouched,
                // even if loadingStateFlow is false.
                if (event is PickupDropoffBottomStateInitEvent && shouldShow) {
                    // The home zone zoom is shown, so the camera is left as it is
                } else if (!homeZoneZoomLaunchManager.loadingStateFlow.value) {
                    // Both branches below also require the drawer to show the home search screen
                    // at the moment of the emission.
                    if (event is PickupDropoffBottomStateInitEvent) {
                        if (drawerRouter.drawerScreen.value is HomeSearchDrawerScreen) {
                            // Does nothing if the event does not ask to animate or carries no
                            // location.
                            if (event.payload.shouldAnimateToUserLocation) {
                                event.payload.locationToAnimateTo?.let {
                                    animateCamera(createCameraUpdate(it))
                                }
                            }
                        }
                    }
                    else if (
                        event is ClickActivityBackButtonEvent ||
                        event is ClickDismissPoiSelectionAnimationFinishedEvent ||
                        event is LegacyResetDropoffEvent
                    ) {
                        val currentDrawerScreen = drawerRouter.drawerScreen.value
                        val isCurrentScreenHomeScreen = currentDrawerScreen is HomeSearchDrawerScreen

                        if(isCurrentScreenHomeScreen) {
                            // Read at emission time, so the camera follows whatever origin is
                            // selected then. A null origin, or one without coordinates, leaves the
                            // camera unchanged.
                            val origin = originDestinationUserSelectionRepository.originSelection

                            origin?.latLng?.let {
                                animateCamera(createCameraUpdate(it))
                            }
                        }
                    }
                }
            }.collect {}
        }
    }

    override val state: Lifecycle.State
        get() = Lifecycle.State.STARTED
}
