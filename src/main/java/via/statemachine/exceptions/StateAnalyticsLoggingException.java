/*
 * Builds an unchecked state machine exception, marked with IStateMachineWarning, whose message
 * names the entered state, the state it left and the triggering event by simple name, then the
 * underlying failure's message, which also becomes the cause.
 */
package via.statemachine.exceptions;

import via.statemachine.Event;
import via.statemachine.State;

/**
 * Thrown when tracking a new state's analytics fails. The transition itself has already happened.
 */
public class StateAnalyticsLoggingException extends StateMachineException implements IStateMachineWarning {

    public StateAnalyticsLoggingException(Exception exception, Class<? extends Event> eventClass,
                                          Class<? extends State> stateClass,
                                          Class<? extends State> previousStateClass,
                                          boolean wasWrittenToErrorHistory) {
        // A null argument prints as null instead of failing, e.g. "...state Idle entered from
        // state null by event Start: ...".
        super("Failed to track the analytics of state " +
                        (stateClass != null ? stateClass.getSimpleName() : "null") + " entered from state " +
                        (previousStateClass != null ? previousStateClass.getSimpleName() : "null") + " by event " +
                        (eventClass != null ? eventClass.getSimpleName() : "null") + ": " +
                        (exception != null ? exception.getMessage() : "null"),
                exception, wasWrittenToErrorHistory);
    }
}
