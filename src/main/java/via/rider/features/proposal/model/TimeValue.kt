package via.rider.features.proposal.model

/**
 * Sealed, so the when in DepartureItem.getDisplayTime stays exhaustive, and a new variant must be
 * handled there.
 */
sealed interface TimeValue {
    /** Departure is now */
    data object Now : TimeValue

    /** Departure is in X minutes */
    data class RelativeMinutes(val minutes: Int) : TimeValue

    /** Departure at a specific time */
    data class AbsoluteTime(val formattedTime: String) : TimeValue
}
