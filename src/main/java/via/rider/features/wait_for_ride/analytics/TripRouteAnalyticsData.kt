/*
 * Holds an optional trip route model for wait-for-ride analytics.
 */
package via.rider.features.wait_for_ride.analytics

import via.rider.features.trip_details.model.TripRouteUIModel

class TripRouteAnalyticsData(
    val tripRouteUIModel: TripRouteUIModel?
)
