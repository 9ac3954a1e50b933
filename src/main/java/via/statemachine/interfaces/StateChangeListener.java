/*
 * A callback that receives the new state together with the state it replaced.
 */
package via.statemachine.interfaces;

import via.statemachine.State;

public interface StateChangeListener {
    void onStateChanged(State newState, State previousState);
}
