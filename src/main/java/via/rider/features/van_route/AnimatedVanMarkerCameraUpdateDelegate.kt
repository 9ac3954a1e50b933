/*
 * Forwards the animated van marker's position to a callback, but only while the map's zoom mode is
 * following the van. The zoom state from MainFlowMapAdapter is combined with a throttled stream of
 * marker positions. Each combined pair is checked before the callback runs, so positions that
 * arrive under any other zoom mode are dropped.
 */
package via.rider.features.van_route

import androidx.lifecycle.Lifecycle
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import via.rider.features.zoom_button.model.InRideZoom
import via.rider.features.zoom_button.model.ZoomState
import via.rider.features.zoom_button.model.type.InRideZoomType
import via.rider.util.coroutines.LifecycleTask
import via.rider.util.coroutines.throttle
import via.rider.viewmodel.MainFlowMapAdapter

class AnimatedVanMarkerCameraUpdateDelegate(
    mainFlowMapAdapter: MainFlowMapAdapter,
    private val animatedVanMarkerLatLngFlow: Flow<LatLng>,
    private val onVanLocationChanged: (LatLng) -> Unit,
) : LifecycleTask {
    override val state: Lifecycle.State
        get() = Lifecycle.State.STARTED

    private val zoomStateFlow = mainFlowMapAdapter.getZoomState()

    /**
     * A failed cast of zoomButton to InRideZoom makes the safe call yield null, which is not equal
     * to true, so the check returns false.
     */
    private fun isVanLocationZoom(zoomState: ZoomState): Boolean = zoomState is ZoomState.InRideZoomState &&
            ((zoomState.zoomButton as? InRideZoom)?.let { it.zoomType == InRideZoomType.VAN_LOCATION } == true)

    override suspend fun execute(scope: CoroutineScope) {
        scope.launch {
            zoomStateFlow.combine(animatedVanMarkerLatLngFlow.throttle(1_000)) { zoomState, latLng ->
                Pair(zoomState, latLng)
            }.collect { (zoomState, latLng) ->
                if (isVanLocationZoom(zoomState) && latLng != null) {
                    onVanLocationChanged.invoke(latLng)
                }
            }
        }
    }
}
