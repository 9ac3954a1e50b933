package via.rider.analytics.logs.trip.prescheduling

/** Holds the shared values attached to prescheduler analytics events. */
data class PreschedulerAnalyticsContext(
    val riderId: String?,
    val subService: String?,
    val origin: String? = null,
    val rideId: String? = null,
    val rideType: String? = null
)
