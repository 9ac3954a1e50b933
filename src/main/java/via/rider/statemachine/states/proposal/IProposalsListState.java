package via.rider.statemachine.states.proposal;

/**
 * Marks a state that shows the list of ride proposals, whether on demand or prescheduled.
 */
public interface IProposalsListState {
}
