package via.rider.activities.multileg

import java.io.Serializable

/**
 * Identifies one leg of a multi-leg trip for analytics and for opening its details. Every field
 * is optional because the screens that build it know different parts.
 */
data class MultilegLegInfo(
    val tripId: String? = null,
    val bookingId: String? = null,
    val legId: String? = null,
    val legName: String? = null,
    val legStart: String? = null,
    val legEnd: String? = null,
    val legStatus: String? = null,
    val proposalUuid: String? = null,
    val proposalType: String? = null,
    val requestId: String? = null,
    val departureTime: String? = null,
    val legIndex: Int? = null,
    val legCount: Int? = null,
) : Serializable
