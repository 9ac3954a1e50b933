/*
 * Requested booking time from a deeplink: timestamp plus timeslot method.
 */
package via.rider.features.deeplinks.repository

data class DeeplinkTime(
    val timestamp: Long,
    val timeslotMethod: String
)
