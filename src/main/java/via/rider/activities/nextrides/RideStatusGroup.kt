package via.rider.activities.nextrides

/**
 * statuses is a mutable ArrayList stored as passed in, so both checks reflect any later changes
 * made to it.
 */
class RideStatusGroup(
    val statuses: ArrayList<DisplayStatusData>,
    val visibility: Int,
) {
    /**
     * Returns true if [statuses] has exactly two entries, and both entries have non-null type and title.
     */
    fun hasTwoCompleteStatuses(): Boolean =
        statuses.all(DisplayStatusData::hasTypeAndTitle) && statuses.size == 2

    /**
     * Returns true if there's any status entry with non-null type and title.
     * In other words: if filtering [statuses] for entries with non-null type and title
     * yields a non-empty list, then returns true. Otherwise returns false.
     */
    fun hasAnyCompleteStatus(): Boolean = statuses.any(DisplayStatusData::hasTypeAndTitle)
}
