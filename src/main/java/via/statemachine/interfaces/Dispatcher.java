/*
 * A single-method event sink that Middleware implementations wrap and chain.
 */
package via.statemachine.interfaces;

import via.statemachine.Event;

public interface Dispatcher {
    void dispatch(Event event);
}
