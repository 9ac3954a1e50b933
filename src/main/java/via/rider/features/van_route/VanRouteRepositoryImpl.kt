/*
 * Three state flows hold the route points, the stops and the van's position, and getMarkerFlow
 * combines them into map elements. Heartbeats enter through updateRideState, which fetches a route
 * only when its identifier differs from the last one loaded. The fetch turns the callback-based
 * GetRouteRequest into a suspending call that yields null on error. The van position arrives
 * separately through updateBearing and does not depend on the route. clearRoute resets all four
 * pieces of state together.
 */
package via.rider.features.van_route

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.suspendCancellableCoroutine
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.features.heartbeat.isStatusIn
import via.rider.features.heartbeat.model.HeartbeatInfo
import via.rider.features.map.MapElement
import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.van_route.model.VanMarker
import via.rider.features.van_route.model.VanRoutePolylineModel
import via.rider.features.van_route.model.VanRouteStopModel
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.ride.RideStatus
import via.rider.frontend.entity.ride.StopPoint
import via.rider.frontend.request.GetRouteRequest
import via.rider.frontend.response.GetRouteResponse
import via.rider.infra.logging.ViaLogger
import via.rider.model.LatLngBearing
import via.rider.util.ClientUtil

/**
 * Tracks the van of the rider's accepted or boarded ride: its route and stops (fetched again
 * whenever the heartbeat names a new route) and its position (pushed through [updateBearing]).
 * Any other ride status clears everything.
 */
class VanRouteRepositoryImpl(
    @Suppress("unused") private val context: Context,
    private val accountRepository: AccountCredentialsRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val cityManager: CityManager,
    private val clientUtil: ClientUtil,
    @Suppress("unused") private val analyticsTracker: AnalyticsFacade,
) : VanRouteRepository {

    private val routePoints = MutableStateFlow<List<ViaLatLng>>(emptyList())
    private val stopPoints = MutableStateFlow<List<StopPoint>>(emptyList())
    private val vanLocation = MutableStateFlow<LatLng?>(null)
    /**
     * Identifier of the route now in routePoints; it is set only after a successful fetch, so a
     * failed fetch is tried again on the next heartbeat with the same identifier.
     */
    private var currentRouteIdentifier: String? = null

    /**
     * True once updateBearing has received a non-null bearing, and until clearRoute or a null
     * bearing.
     */
    override val isTracking: Boolean
        get() = vanLocation.value != null

    override val isRouteVisible: Boolean
        get() = routePoints.value.isNotEmpty()

    override fun clearRoute() {
        currentRouteIdentifier = null
        routePoints.value = emptyList()
        stopPoints.value = emptyList()
        vanLocation.value = null
    }

    override fun getVanLocationFlow(): StateFlow<LatLng?> = vanLocation.asStateFlow()

    override suspend fun updateRideState(rideState: HeartbeatInfo) {
        // For example, a completed or cancelled ride clears the polyline, the stops and the van
        // marker in one step.
        if (!rideState.rideStatus.isStatusIn(RideStatus.ACCEPTED, RideStatus.BOARDED)) {
            clearRoute()
            return
        }
        // A heartbeat without a route identifier leaves the route that is already shown in place.
        val routeIdentifier = rideState.routeIdentifier ?: return
        // Heartbeats repeat the same identifier, and this check keeps each route to a single
        // fetch.
        if (routeIdentifier == currentRouteIdentifier) return
        // On failure nothing changes, not even currentRouteIdentifier, so the old route stays
        // visible.
        val response = fetchRoute(routeIdentifier) ?: return
        currentRouteIdentifier = routeIdentifier
        // Null lists from the response become empty lists, so the flows never hold null.
        routePoints.value = response.routePoints.orEmpty()
        stopPoints.value = response.stopPoints.orEmpty()
    }

    override fun updateBearing(bearing: LatLngBearing?) {
        vanLocation.value = bearing?.latLng
    }

    /**
     * All three sources are state flows, so combine emits at once and again after any one of them
     * changes.
     */
    override fun getMarkerFlow(): Flow<MapElementsModelsContainer> =
        combine(routePoints, stopPoints, vanLocation) { route, stops, van ->
            val elements = mutableListOf<MapElement>()
            // A polyline needs at least two points, so a one-point route draws no line but still
            // draws the stops and the van.
            if (route.size > 1) elements.add(VanRoutePolylineModel(VanRoutePolylineModel.ID, route))
            // Each stop's id comes from its stop id, so the same stop keeps the same map element
            // across emissions.
            stops.forEach { stop -> elements.add(VanRouteStopModel(VanRouteStopModel.idFor(stop), stop.stopLocation.latLng, stop)) }
            van?.let { elements.add(VanMarker(VanMarker.type, ViaLatLng(it))) }
            MapElementsModelsContainer(elements)
        }

    private suspend fun fetchRoute(routeIdentifier: String): GetRouteResponse? {
        // Account credentials go in the request only when there is no JWT token; with a token this
        // stays null.
        val whoAmI = if (isUserJwtAuthenticatedUseCase.hasToken()) null else accountRepository.credentials.orElse(null)
        // Resumes once with the response or with null; the isActive checks stop a callback that
        // arrives after cancellation from resuming the coroutine.
        return suspendCancellableCoroutine { continuation ->
            GetRouteRequest(
                whoAmI,
                cityManager.cityId,
                routeIdentifier,
                clientUtil.getClientDetails(),
                { response -> if (continuation.isActive) continuation.resume(response) },
                { error ->
                    LOGGER.warning("van route request failed", error)
                    // An error resumes with null instead of throwing, so updateRideState treats it
                    // like no response.
                    if (continuation.isActive) continuation.resume(null)
                },
            ).send()
        }
    }

    companion object {
        private val LOGGER = ViaLogger.getLogger(VanRouteRepositoryImpl::class.java)
    }
}
