package via.rider.features.fixed_route_realtime.data.mapper

import via.rider.activities.multileg.TripAnalyticsData
import via.rider.features.trip_details.model.TripRouteUIModel

/** What the live-ETA analytics need to know about the screen and trip they are reported from. */
interface FixedRouteAnalyticsProvider {
    fun getAnalyticsSource(): String

    fun getRouteDescription(route: TripRouteUIModel): String

    fun getTripAnalyticsData(): TripAnalyticsData?
}
