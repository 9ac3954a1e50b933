package via.statemachine.exceptions;

/**
 * Thrown when disposing a payload's disposable properties fails. The event is still handled.
 */
public class PayloadWithDisposablePropertiesException extends StateMachineException implements IStateMachineWarning {

    public PayloadWithDisposablePropertiesException(Exception exception) {
        super("Failed to dispose the payload's disposable properties: " +
                (exception != null ? exception.getMessage() : "null"), exception, false);
    }
}
