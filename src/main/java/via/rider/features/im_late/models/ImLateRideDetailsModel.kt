package via.rider.features.im_late.models

import java.io.Serializable

/** What the "I'm late" screen shows about the ride: its id and both ends. */
data class ImLateRideDetailsModel(
    val rideId: Long,
    val origin: ImLateAddress,
    val destination: ImLateAddress,
) : Serializable

/** One end of the ride; geocodedAddress is the readable address. */
data class ImLateAddress(
    val geocodedAddress: String,
    val lat: Double? = null,
    val lng: Double? = null,
) : Serializable
