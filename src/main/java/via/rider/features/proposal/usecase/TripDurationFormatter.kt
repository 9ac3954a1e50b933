package via.rider.features.proposal.usecase

import android.content.Context
import java.util.concurrent.TimeUnit
import warwick.uni.R

class TripDurationFormatter(private val context: Context) {

    companion object {
        private const val ROUNDING_THRESHOLD_SECONDS = 30L
    }

    /**
     * Formats the given duration from seconds to a string.
     *
     * @param durationSec The duration in seconds.
     *
     * @return The formatted duration as a string, or null.
     */
    fun formatDuration(durationSec: Long?): String? {
        if (durationSec == null || durationSec <= 0L) return null
        // Adding 30 s before truncating to whole minutes rounds to the nearest minute. For
        // example, 89 s gives 1 min, 90 s gives 2 min, and 3570 s gives 60 min, shown as 1 h.
        val totalMinutes = TimeUnit.SECONDS.toMinutes(durationSec + ROUNDING_THRESHOLD_SECONDS)
        val hours = TimeUnit.MINUTES.toHours(totalMinutes)
        val minutes = (totalMinutes % TimeUnit.HOURS.toMinutes(1)).toInt()

        val parts = listOfNotNull(
            if (hours > 0) context.getString(R.string.trip_duration_in_hour, hours.toInt()) else null,
            if (minutes > 0) context.resources.getQuantityString(R.plurals.numberOfMinShortLowercase, minutes, minutes) else null
        )

        // Null when both parts are zero, for example 1–29 s rounds down to 0 min.
        return if (parts.isEmpty()) null else parts.joinToString(separator = " ")
    }
}
