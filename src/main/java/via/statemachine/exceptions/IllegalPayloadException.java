package via.statemachine.exceptions;

/**
 * Thrown when a state or an event receives a payload of the wrong type or with invalid content.
 */
public class IllegalPayloadException extends StateMachineException {

    public IllegalPayloadException(String message, boolean wasWrittenToErrorHistory) {
        super(message, wasWrittenToErrorHistory);
    }

    /**
     * Builds a message such as "Illegal payload for state a.B. expected: a.P, actual: a.Q".
     */
    protected static String createMessage(String typeAndPayloadKind, Class typeAndPayloadClass,
                                          String expectedPayload, String actualPayload) {
        return "Illegal payload for " + typeAndPayloadKind + " " +
                (typeAndPayloadClass != null ? typeAndPayloadClass.getName() : "null") +
                ". expected: " + expectedPayload + ", actual: " + actualPayload;
    }
}
