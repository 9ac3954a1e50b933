package via.rider.features.trip_details.model

/**
 * A stop row of the route timeline. An important stop (for example a short connection) is
 * highlighted; stopInfo, when present, opens more details.
 */
data class TripRouteStopItem(
    val primaryText: String?,
    val secondaryText: String? = null,
    private val important: Boolean = false,
    private val stopInfo: String? = null,
) {
    fun isImportant(): Boolean = important

    fun getStopInfo(): String? = stopInfo
}
