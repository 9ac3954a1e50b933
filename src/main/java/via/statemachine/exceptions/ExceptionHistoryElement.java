package via.statemachine.exceptions;

import via.statemachine.Event;
import via.statemachine.State;

/**
 * One entry of the state machine's error history: the exception together with the state and the
 * event (either may be null) it occurred with.
 */
public class ExceptionHistoryElement {

    private final State mState;
    private final Event mEvent;
    private final Exception mException;

    public ExceptionHistoryElement(State state, Event event, Exception exception) {
        mState = state;
        mEvent = event;
        mException = exception;
    }

    public Event getEvent() {
        return mEvent;
    }

    public Exception getException() {
        return mException;
    }

    public State getState() {
        return mState;
    }

    @Override
    public String toString() {
        return "ExceptionHistoryElement {\n" +
                "    State: " + (mState != null ? mState.toStringWithIndentation(4) : "null") + "\n" +
                "    Event: " + (mEvent != null ? mEvent.toStringWithIndentation(4) : "null") + "\n" +
                "    Exception: " + StateMachineException.toStringWithIndentation(mException, 4) + "\n" +
                "}";
    }
}
