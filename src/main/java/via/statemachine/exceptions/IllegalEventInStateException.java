package via.statemachine.exceptions;

import via.statemachine.Event;
import via.statemachine.State;

/**
 * Thrown when an event is dispatched in a state it does not support, or in one it excludes. The
 * message is kept as given, so rethrowing with getMessage() does not change it.
 */
public class IllegalEventInStateException extends StateMachineException {

    public IllegalEventInStateException(State state, Event event, String message, boolean wasWrittenToErrorHistory) {
        super(message, wasWrittenToErrorHistory);
    }
}
