package via.rider.features.proposal.model

import via.rider.RiderApplication
import warwick.uni.R

/**
 * Departure info of a single vehicle; [getDisplayTime] gives the text for its [timeValue].
 */
data class DepartureItem(
    val departureStartTs: Long,
    val isLive: Boolean,
    val timeValue: TimeValue,
    val proposalPickupMarkerTimeText: String,
) {
    /**
     * Now is read from application resources at call time. Relative minutes are a bare number with
     * no unit, so 5 gives "5".
     */
    fun getDisplayTime(): String = when (val value = timeValue) {
        is TimeValue.Now -> RiderApplication.getInstance().getString(R.string.now)
        is TimeValue.RelativeMinutes -> "${value.minutes}"
        is TimeValue.AbsoluteTime -> value.formattedTime
    }
}
