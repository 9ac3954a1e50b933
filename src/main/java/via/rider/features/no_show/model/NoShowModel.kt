package via.rider.features.no_show.model

import java.io.Serializable

/** The no-show notice of a ride: which ride, and the message the backend gave for it. */
data class NoShowModel(
    val rideId: Long,
    val message: String,
) : Serializable
