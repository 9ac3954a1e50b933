package via.statemachine.exceptions;

/**
 * Marks exceptions the state machine recovers from. They are logged as warnings rather than
 * errors.
 */
public interface IStateMachineWarning {
}
