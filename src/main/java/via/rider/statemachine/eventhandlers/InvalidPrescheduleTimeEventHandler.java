package via.rider.statemachine.eventhandlers;

import java.util.Arrays;
import java.util.List;

import via.rider.statemachine.events.proposal.preschedule.error.OnInvalidPrescheduleTimeEvent;
import via.statemachine.Event;
import via.statemachine.State;
import via.statemachine.interfaces.IEventHandler;

/**
 * Routes only OnInvalidPrescheduleTimeEvent, and only to onInvalidPrescheduleTime.
 */
public interface InvalidPrescheduleTimeEventHandler extends IEventHandler {

    @Override
    default List<Class<? extends Event>> getHandledEvents() {
        return Arrays.asList(
            OnInvalidPrescheduleTimeEvent.class
        );
    }

    @Override
    default State handleEvent(State state, Event event){

        verifyRequiredState(state, event);

        // Exact class match, so a subclass of the event is not routed and gets null.
        if (OnInvalidPrescheduleTimeEvent.class.equals(event.getClass())) {
            return onInvalidPrescheduleTime(state, (OnInvalidPrescheduleTimeEvent) event);
        }

        // Null for any other event, after verifyRequiredState has already run on it.
        return null;
    }

    /**
     * Called when a {@link OnInvalidPrescheduleTimeEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State onInvalidPrescheduleTime(State state, OnInvalidPrescheduleTimeEvent event);
}
