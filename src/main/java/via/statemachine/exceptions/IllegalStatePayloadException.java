package via.statemachine.exceptions;

import via.statemachine.State;

public class IllegalStatePayloadException extends IllegalPayloadException {

    /**
     * expectedPayload names the expected payload type, or describes what was required, and
     * actualPayload names what was received.
     */
    public IllegalStatePayloadException(Class<? extends State> stateClass, Object payload,
                                        String expectedPayload, String actualPayload,
                                        boolean wasWrittenToErrorHistory) {
        super(createMessage("state", stateClass, expectedPayload, actualPayload), wasWrittenToErrorHistory);
    }
}
