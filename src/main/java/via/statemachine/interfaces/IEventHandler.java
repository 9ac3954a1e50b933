package via.statemachine.interfaces;

import java.util.List;

import via.statemachine.Event;
import via.statemachine.State;
import via.statemachine.exceptions.IllegalEventInStateException;

/**
 * Handles a fixed set of event classes. Implementations usually dispatch handleEvent on the exact
 * event class, after calling verifyRequiredState.
 */
public interface IEventHandler {

    List<Class<? extends Event>> getHandledEvents();

    /**
     * Returns the new state, or null when this handler does not handle the event.
     */
    State handleEvent(State state, Event event);

    /**
     * Passes when the state is an instance of one of the event's supported states and of none of
     * its excluded states. Exclusions win, so a subclass of a supported state can be excluded. A
     * null supported list means every state is supported.
     */
    default void verifyRequiredState(State state, Event event) throws IllegalEventInStateException {
        if (event == null) {
            throw new IllegalEventInStateException(state, null, "Cannot handle a null event in state " +
                    (state != null ? state.getClass().getSimpleName() : "null"), false);
        }

        String eventName = event.getClass().getSimpleName();
        String stateName = state != null ? state.getClass().getSimpleName() : "null";

        List<Class<? extends State>> excludedStates = event.getExcludedCurrentStates();
        if (excludedStates != null) {
            for (Class<? extends State> excludedState : excludedStates) {
                if (excludedState != null && excludedState.isInstance(state)) {
                    throw new IllegalEventInStateException(state, event, "Event " + eventName +
                            " is excluded in state " + stateName + " (excluded by " + excludedState.getSimpleName() + ")", false);
                }
            }
        }

        List<Class<? extends State>> supportedStates = event.getSupportedCurrentStates();
        if (supportedStates != null) {
            for (Class<? extends State> supportedState : supportedStates) {
                if (supportedState != null && supportedState.isInstance(state)) {
                    return;
                }
            }
            throw new IllegalEventInStateException(state, event, "Event " + eventName +
                    " is not supported in state " + stateName, false);
        }
    }
}
