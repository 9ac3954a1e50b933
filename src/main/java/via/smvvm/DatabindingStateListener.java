/*
 * Callback the state machine uses to pass its current state to binding listeners.
 */
package via.smvvm;

import via.statemachine.State;

public interface DatabindingStateListener {
    void notifyDatabindingOnStateChanged(State state);
}
