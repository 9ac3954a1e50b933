package via.rider.activities.multileg

import java.io.Serializable

/** The encoded polyline of a multi-leg trip, kept so the route can be redrawn. */
data class MultilegPolyline(
    val proposalUuid: String? = null,
    val encodedPolylines: List<String> = emptyList(),
) : Serializable
