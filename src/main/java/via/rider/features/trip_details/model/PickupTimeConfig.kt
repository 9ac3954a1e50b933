package via.rider.features.trip_details.model

/**
 * Holds the data for displaying the pickup time information
 */
data class PickupTimeConfig(
    val isLive: Boolean,
    val format: PickupTimeFormat
)
