package via.rider.features.booking_flow.usecases

import java.util.Calendar

/**
 * The day a timeslot falls on, as the schedule picker groups timeslots: today, tomorrow or a
 * later date.
 */
sealed class Day {
    abstract val date: Calendar

    data class Today(override val date: Calendar) : Day()

    data class Tomorrow(override val date: Calendar) : Day()

    data class Later(override val date: Calendar) : Day()

    companion object {
        /**
         * Classifies [date] relative to [now] by calendar day.
         */
        @JvmStatic
        fun of(date: Calendar, now: Calendar = Calendar.getInstance()): Day {
            val tomorrow = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }
            return when {
                isSameDay(date, now) -> Today(date)
                isSameDay(date, tomorrow) -> Tomorrow(date)
                else -> Later(date)
            }
        }

        private fun isSameDay(first: Calendar, second: Calendar): Boolean =
            first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
                first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
    }
}
