package via.statemachine.interfaces;

import via.statemachine.Event;

/**
 * Called after an event was handled and the new state was stored, before state listeners run.
 */
public interface EventDispatchedListener {
    void onEventDispatched(Event event);
}
