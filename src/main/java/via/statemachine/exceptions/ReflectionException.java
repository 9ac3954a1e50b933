package via.statemachine.exceptions;

/**
 * Thrown when a state or an event class cannot be instantiated by reflection.
 */
public class ReflectionException extends StateMachineException {

    public ReflectionException(String message, Exception cause, boolean wasWrittenToErrorHistory) {
        super(message, cause, wasWrittenToErrorHistory);
    }
}
