package via.rider.statemachine.events.proposal.preschedule

/**
 * Marks an event that resets the trip to its initial state.
 */
interface ResetToInitialEvent
