package via.statemachine.exceptions;

import via.statemachine.Event;

public class IllegalEventPayloadException extends IllegalPayloadException {

    /**
     * expectedPayload names the expected payload type, or describes what was required, and
     * actualPayload names what was received.
     */
    public IllegalEventPayloadException(Event event, Object payload,
                                        String expectedPayload, String actualPayload,
                                        boolean wasWrittenToErrorHistory) {
        super(createMessage("event", event != null ? event.getClass() : null, expectedPayload, actualPayload),
                wasWrittenToErrorHistory);
    }
}
