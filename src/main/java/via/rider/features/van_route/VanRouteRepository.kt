/*
 * Contract for tracking the van during a ride: it takes heartbeat ride state and bearing updates,
 * and exposes the van location and the map marker elements as flows.
 */
package via.rider.features.van_route

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import via.rider.features.heartbeat.model.HeartbeatInfo
import via.rider.features.map.MapElementsModelsContainer
import via.rider.model.LatLngBearing

interface VanRouteRepository {
    val isTracking: Boolean

    val isRouteVisible: Boolean

    fun clearRoute()

    fun getVanLocationFlow(): StateFlow<LatLng?>

    suspend fun updateRideState(rideState: HeartbeatInfo)

    fun updateBearing(bearing: LatLngBearing?)

    fun getMarkerFlow(): Flow<MapElementsModelsContainer>
}
