package via.rider.components.components;

/**
 * What a state asks of the proposal countdown timer: start it, stop it, or leave it as it is.
 */
public enum ProposalTimerAction {
    START,
    STOP,
    NONE
}
