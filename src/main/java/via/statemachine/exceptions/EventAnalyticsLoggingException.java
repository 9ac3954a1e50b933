/*
 * Wraps a failure in an event's analytics tracking as a state machine warning, so it is logged as
 * a warning rather than an error.
 */
package via.statemachine.exceptions;

import via.statemachine.Event;
import via.statemachine.State;

/**
 * Thrown when tracking an event's analytics fails. The event is still handled.
 */
public class EventAnalyticsLoggingException extends StateMachineException implements IStateMachineWarning {

    public EventAnalyticsLoggingException(Exception exception, Class<? extends Event> eventClass,
                                          Class<? extends State> stateClass, boolean wasWrittenToErrorHistory) {
        // Each part falls back to the text "null", so with no event class and a state class A the
        // message reads "...of event null in state A: " followed by the cause's message.
        super("Failed to track the analytics of event " +
                        (eventClass != null ? eventClass.getSimpleName() : "null") + " in state " +
                        (stateClass != null ? stateClass.getSimpleName() : "null") + ": " +
                        (exception != null ? exception.getMessage() : "null"),
                exception, wasWrittenToErrorHistory);
    }
}
