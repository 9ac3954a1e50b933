/*
 * Closed set of ways a proposal's time can be presented: none, a live ETA, a scheduled time, or
 * alternative departures shown in a list mode.
 */
package via.rider.features.proposal.model

sealed interface ProposalTimeInfo {
    data object None : ProposalTimeInfo

    data class LiveEta(
        val timeText: String,
        val proposalPickupMarkerTimeText: String,
    ) : ProposalTimeInfo

    data class ScheduledTime(
        val timeText: String,
        val proposalPickupMarkerTimeText: String,
    ) : ProposalTimeInfo

    data class AlternativeDepartures(
        val departures: List<DepartureItem>,
        val timeListMode: TimeListMode,
    ) : ProposalTimeInfo {
        /**
         * True when any departure is live, and false for an empty list.
         */
        fun hasAvailableDeparture(): Boolean = departures.any { it.isLive }

        private fun departureLabel(item: DepartureItem): CharSequence = item.getDisplayTime()

        /**
         * Recomputed on each read by joining every departure's display time with ", ".
         */
        val departureSummary: String
            get() =
                departures.joinToString(", ") { departureLabel(it) }
    }

    /**
     * Only AlternativeDepartures yields text; every other case gives null.
     */
    val displayText: String?
        get() = (this as? AlternativeDepartures)?.departureSummary
}
