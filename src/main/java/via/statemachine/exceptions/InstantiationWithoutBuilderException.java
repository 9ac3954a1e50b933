package via.statemachine.exceptions;

/**
 * Thrown when a state or an event was not created through State.Builder or Event.Builder.
 */
public class InstantiationWithoutBuilderException extends StateMachineException {

    public InstantiationWithoutBuilderException(String message, boolean wasWrittenToErrorHistory) {
        super(message, wasWrittenToErrorHistory);
    }

    public InstantiationWithoutBuilderException(Exception exception, boolean wasWrittenToErrorHistory) {
        super(exception, wasWrittenToErrorHistory);
    }
}
