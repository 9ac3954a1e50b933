package via.rider.features.proposal.model

/**
 * Describes how the departure times of a proposal are listed
 */
enum class TimeListMode {
    /** None of the other modes applies */
    PLAIN,

    /** No immediate departure; relative minutes and absolute time are both present */
    IN_PREFIX,

    /** Immediate + relative minutes, no absolute time */
    MIN_SUFFIX,

    /** Relative minutes only, no immediate vehicle, no absolute time */
    IN_MIN;

    companion object {
        /**
         * Relative minutes without now give IN_PREFIX when there is an absolute time, otherwise
         * IN_MIN. Now with relative minutes and no absolute time gives MIN_SUFFIX. Anything else
         * is PLAIN, for example now, relative and absolute all set, or no relative minutes.
         */
        fun fromFlags(startsWithNow: Boolean, hasAbsoluteTime: Boolean, hasRelativeMinutes: Boolean): TimeListMode =
            when {
                hasRelativeMinutes && !startsWithNow -> when {
                    hasAbsoluteTime -> IN_PREFIX
                    else -> IN_MIN
                }
                else -> when {
                    startsWithNow && hasRelativeMinutes && !hasAbsoluteTime -> MIN_SUFFIX
                    else -> PLAIN
                }
            }
    }
}
