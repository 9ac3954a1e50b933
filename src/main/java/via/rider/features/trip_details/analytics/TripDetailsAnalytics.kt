package via.rider.features.trip_details.analytics

import javax.inject.Inject
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.activities.multileg.TripAnalyticsData
import via.rider.activities.multileg.isViaType
import via.rider.features.fixed_route_realtime.domain.FixedRouteRealTimeState
import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.features.trip_details.model.TripRouteUiModel
import via.rider.features.upcomingrides.entities.UpcomingItem.UpcomingRideItem

/**
 * The trip details screen's analytics. Every event carries the current route's proposal, ride,
 * status and leg counts, read through the provider the view model sets; with no provider or no
 * route the route fields are left out.
 */
class TripDetailsAnalytics @Inject constructor(
    private val analyticsFacade: AnalyticsFacade,
) {

    private var tripRouteProvider: (() -> TripRouteUiModel?)? = null

    /** The last zoom level reported for the map, so unchanged levels are not reported again. */
    private var lastZoomLevel: Int? = null

    fun setTripRouteProvider(provider: () -> TripRouteUiModel?) {
        tripRouteProvider = provider
    }

    /** Forgets the last reported zoom level, so a new trip reports its first zoom again. */
    fun reset() {
        lastZoomLevel = null
    }

    fun getAnalyticsSource(): String = SOURCE

    /** The route's legs by transport type in order, e.g. "via,walking,bus". */
    fun getRouteDescription(route: TripRouteUiModel): String =
        route.legs
            .filterIsInstance<MultiLegTypeProvider>()
            .mapNotNull { it.multiLegType?.type }
            .joinToString(",")

    fun getTripAnalyticsData(): TripAnalyticsData? =
        currentRoute()?.let { route ->
            TripAnalyticsData(proposalUuid = route.proposalUuid, requestId = route.proposalId)
        }

    fun trackMapTouched() = send(MAP_TOUCHED)

    /** The rider's id goes in the event's rider_id parameter ("null" when signed out). */
    fun trackBuyTicketClicked(userId: String?) =
        send(BUY_TICKET_CLICKED, extraParameters = mapOf("rider_id" to userId.toString()))

    fun trackTripButtonClicked(proposalUuid: String?, legsCount: Int, buttonName: String?) =
        send(
            TRIP_BUTTON_CLICKED,
            proposalUuid = proposalUuid,
            totalLegs = legsCount,
            extraParameters = buttonName?.let { mapOf("button_name" to it) }.orEmpty(),
        )

    fun trackZoomChanged(zoom: Float) = reportZoomLevel(zoom.toInt())

    /** Sends the zoom event only when the whole zoom level changed. */
    fun reportZoomLevel(level: Int) {
        if (lastZoomLevel == level) return
        lastZoomLevel = level
        send(ZOOM_CHANGED, extraParameters = mapOf("zoom_level" to level.toString()))
    }

    fun trackBannerClicked(bannerItem: UpcomingRideItem) =
        send(
            BANNER_CLICKED,
            proposalUuid = bannerItem.proposalId,
            rideId = bannerItem.rideId,
            rideType = bannerItem.rideType.analyticsValue,
            totalLegs = bannerItem.legs.size,
        )

    /** Reports the live fixed-route polling of the shown trip: when it starts, fails and stops. */
    fun onFixedRouteState(state: FixedRouteRealTimeState) {
        when (state) {
            is FixedRouteRealTimeState.Started ->
                send(FIXED_ROUTE_POLLING_STARTED, extraParameters = mapOf("legs" to state.targets.size.toString()))
            is FixedRouteRealTimeState.Failed ->
                send(
                    FIXED_ROUTE_POLLING_FAILED,
                    extraParameters = mapOf("error" to (state.error.message ?: state.error.javaClass.simpleName)),
                )
            FixedRouteRealTimeState.Stopped -> send(FIXED_ROUTE_POLLING_STOPPED)
            is FixedRouteRealTimeState.Updated -> Unit
        }
    }

    private fun currentRoute(): TripRouteUiModel? = tripRouteProvider?.invoke()

    private fun send(
        eventName: String,
        proposalUuid: String? = null,
        rideId: String? = null,
        rideType: String? = null,
        totalLegs: Int? = null,
        extraParameters: Map<String, String> = emptyMap(),
    ) {
        val route = currentRoute()
        val typedLegs = route?.legs?.filterIsInstance<MultiLegTypeProvider>().orEmpty()
        val event =
            TripDetailsNamedEvent(
                eventName = eventName,
                proposalUuid = proposalUuid ?: route?.proposalUuid,
                rideId = rideId ?: route?.rideId?.toString(),
                rideStatus = route?.rideStatus?.name,
                rideType = rideType ?: route?.proposalType,
                source = SOURCE,
                totalViaLegs = route?.let { typedLegs.count { it.multiLegType?.isViaType() == true } },
                totalLegs = totalLegs ?: route?.legs?.size,
                isPrebooking = false,
                viaTripLeg = null,
                tripLeg = null,
                tripId = null,
                tripPosition = null,
                tripPositionViaExcluded = null,
            )
        extraParameters.forEach { (key, value) -> event.addParameter(key, value) }
        analyticsFacade.trackEvent(event)
    }

    private companion object {
        const val SOURCE = "trip_details"
        const val MAP_TOUCHED = "trip_details_map_touched"
        const val BUY_TICKET_CLICKED = "trip_details_buy_ticket_click"
        const val TRIP_BUTTON_CLICKED = "trip_details_button_click"
        const val ZOOM_CHANGED = "trip_details_zoom_changed"
        const val BANNER_CLICKED = "trip_details_banner_click"
        const val FIXED_ROUTE_POLLING_STARTED = "trip_details_fixed_route_polling_started"
        const val FIXED_ROUTE_POLLING_FAILED = "trip_details_fixed_route_polling_failed"
        const val FIXED_ROUTE_POLLING_STOPPED = "trip_details_fixed_route_polling_stopped"
    }
}
