package via.rider.features.trip_details.model

/** The first row of the route timeline: where and when the trip starts. */
data class TripRouteStartItem(
    val text: String,
    val timeLabel: String? = null,
)
