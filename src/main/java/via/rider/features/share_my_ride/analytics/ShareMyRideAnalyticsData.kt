/*
 * Bundles the trip context for Share My Ride analytics, and every field except the client
 * timestamp is nullable.
 */
package via.rider.features.share_my_ride.analytics

import via.rider.features.trip_details.model.TripDetailsRideType

data class ShareMyRideAnalyticsData(
    val clientTs: String,
    val tripId: String?,
    val rideType: TripDetailsRideType?,
    val pickupTs: Long?,
    val tripLeg: Int?,
    val viaTripLeg: Int?,
)
