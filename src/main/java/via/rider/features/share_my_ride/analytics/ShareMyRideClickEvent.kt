/*
 * Builds the share_my_ride_click analytics event and declares analytics as its required consent
 * type. getParameters turns the constructor values into a string map. Nullable values are added
 * only when present, so a missing value shows up as an absent key rather than an empty string.
 * Origin and client timestamp are always written.
 */
package via.rider.features.share_my_ride.analytics

import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.trip_details.model.TripDetailsRideType
import via.sdk.consentmanager.ConsentType

/**
 * Triggered when the rider taps the Share My Ride button.
 */
class ShareMyRideClickEvent(
    private val rideId: Long?,
    private val origin: Int,
    private val clientTs: String,
    private val proposalUuid: String?,
    private val rideType: TripDetailsRideType?,
    private val pickupTs: Long?,
    private val tripLeg: Int?,
    private val viaTripLeg: Int?,
) : BaseAnalyticsEvent(consentTypes = setOf(ConsentType.ANALYTICS)) {

    // Maps the origin code to its analytics label.
    private fun originLabel(origin: Int): String =
        when (origin) {
            // Any code other than 0 or 1, for example 5, is reported as "none" rather than causing
            // a failure.
            0 -> "In_ride"
            1 -> "Wait_for_ride"
            else -> "none"
        }

    override fun getName(): String =
        "share_my_ride_click"

    override fun getParameters(): HashMap<String, String> {
            val params = hashMapOf<String, String>()
            // A rideId of 42 becomes "42"; a null rideId leaves the ride_id key out entirely.
            rideId?.let { params["ride_id"] = it.toString() }
            params["origin"] = originLabel(origin)
            params["client_ts"] = clientTs
            proposalUuid?.let { params["proposal_uuid"] = it }
            rideType?.let { params["ride_type"] = it.analyticsValue }
            pickupTs?.let { params["pickup_ts"] = it.toString() }
            tripLeg?.let { params["trip_leg"] = it.toString() }
            viaTripLeg?.let { params["via_trip_leg"] = it.toString() }
            return params
        }

    companion object
}
