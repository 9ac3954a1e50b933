package via.rider.statemachine.eventhandlers;

import java.util.Arrays;
import java.util.List;

import via.rider.statemachine.events.AuthErrorEvent;
import via.rider.statemachine.events.feedback.OnRateRideCancelledEvent;
import via.rider.statemachine.events.feedback.OnRateRideDismissedEvent;
import via.rider.statemachine.events.feedback.OnRateRideSubmittedEvent;
import via.statemachine.Event;
import via.statemachine.State;
import via.statemachine.interfaces.IEventHandler;

/**
 *
 * Contains event handling for auth error and ride rating events.
 *
 */
public interface FeedbackAndAuthEventHandler extends IEventHandler {

    /**
     * Only these four classes are dispatched. Any other event returns null from handleEvent.
     */
    @Override
    default List<Class<? extends Event>> getHandledEvents() {
        return Arrays.asList(
                AuthErrorEvent.class,
                OnRateRideCancelledEvent.class,
                OnRateRideDismissedEvent.class,
                OnRateRideSubmittedEvent.class
        );
    }

    @Override
    default State handleEvent(State state, Event event) {

        // Runs before the class checks, for every event passed in.
        verifyRequiredState(state, event);

        // Exact class match, so a subclass of AuthErrorEvent or of a rating event is not routed
        // and yields null.
        if (AuthErrorEvent.class.equals(event.getClass())) {
            return handleAuthError(state, (AuthErrorEvent) event);
        } else if (OnRateRideCancelledEvent.class.equals(event.getClass())) {
            return handleRateRideCancelled(state, (OnRateRideCancelledEvent) event);
        } else if (OnRateRideDismissedEvent.class.equals(event.getClass())) {
            return handleRateRideDismissed(state, (OnRateRideDismissedEvent) event);
        } else if (OnRateRideSubmittedEvent.class.equals(event.getClass())) {
            return handleRateRideSubmitted(state, (OnRateRideSubmittedEvent) event);
        }

        // Null for any event outside the four listed in getHandledEvents.
        return null;
    }

    /**
     * Called when a {@link AuthErrorEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleAuthError(State state, AuthErrorEvent event);

    /**
     * Called when a {@link OnRateRideDismissedEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleRateRideDismissed(State state, OnRateRideDismissedEvent event);

    /**
     * Called when a {@link OnRateRideCancelledEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleRateRideCancelled(State state, OnRateRideCancelledEvent event);

    /**
     * Called when a {@link OnRateRideSubmittedEvent} is fired.
     * @param state The state that the event occurred on
     * @param event The event fired
     * @return a new {@link State} object.
     */
    State handleRateRideSubmitted(State state, OnRateRideSubmittedEvent event);
}
