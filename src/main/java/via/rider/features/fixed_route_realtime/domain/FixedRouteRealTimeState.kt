package via.rider.features.fixed_route_realtime.domain

import via.rider.features.fixed_route_realtime.data.model.FixedRouteLiveTrip
import via.rider.features.fixed_route_realtime.data.model.FixedRouteTarget

/** The steps of live fixed-route polling, as [FixedRouteRealTimeManager.events] reports them. */
sealed interface FixedRouteRealTimeState {
    /** Polling started for these legs. */
    data class Started(val targets: List<FixedRouteTarget>) : FixedRouteRealTimeState

    /** A poll finished; [liveTrips] are all trips known after it. */
    data class Updated(val liveTrips: List<FixedRouteLiveTrip>) : FixedRouteRealTimeState

    /** Polling one leg failed; polling goes on. */
    data class Failed(val target: FixedRouteTarget, val error: Throwable) : FixedRouteRealTimeState

    /** Polling stopped and the live data was cleared. */
    data object Stopped : FixedRouteRealTimeState
}
