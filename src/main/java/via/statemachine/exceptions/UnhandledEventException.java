package via.statemachine.exceptions;

/**
 * Thrown when no event handler handles a dispatched event, so the state stays unchanged.
 */
public class UnhandledEventException extends StateMachineException implements IStateMachineWarning {

    public UnhandledEventException(String message, boolean wasWrittenToErrorHistory) {
        super(message, wasWrittenToErrorHistory);
    }
}
