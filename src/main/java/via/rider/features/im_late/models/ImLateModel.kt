package via.rider.features.im_late.models

import java.io.Serializable

/**
 * The ride the rider can say they are late for: the Via ride of the trip that follows a transit
 * leg, with its pickup and dropoff addresses and pickup time (epoch millis).
 */
data class ImLateModel(
    val rideId: Long,
    val proposalId: String?,
    val pickupAddress: String?,
    val dropoffAddress: String?,
    val pickupTimeMillis: Long?,
) : Serializable
