package via.rider.features.trip_details.model

/**
 * A call-to-action under the trip route. [action] names what the app does (for example
 * "BUY_TICKET"); otherwise [url] or [ssoUrl] is opened.
 */
data class TripButtonUiModel(
    val text: String,
    val action: String? = null,
    val url: String? = null,
    val ssoUrl: String? = null,
    val analyticsName: String? = null,
)
