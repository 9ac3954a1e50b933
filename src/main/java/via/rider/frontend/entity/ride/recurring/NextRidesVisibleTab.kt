package via.rider.frontend.entity.ride.recurring

import kotlin.jvm.JvmStatic

/**
 * A class to represent the visible tab on the next series rides screen.
 */
enum class NextRidesVisibleTab {
    RIDE_LIST,
    CALENDAR;

    companion object TabTypeLookup {
        /**
         * The name must match exactly, including case. Null or unknown strings give false.
         */
        @JvmStatic
        fun containsType(type: String?): Boolean = values().any { it.name == type }
    }
}
