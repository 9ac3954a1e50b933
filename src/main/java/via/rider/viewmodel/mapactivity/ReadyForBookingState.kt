package via.rider.viewmodel.mapactivity

/**
 * Represents whether the user can proceed to booking based on current origin/destination selections.
 */
enum class ReadyForBookingState {
    NotReady,
    /**
     * Reached only when the selection is not partial and the blocker check matches.
     */
    AbortFlowViolatingPolygonBlockerLogic,
    ReadyForBooking,
}
