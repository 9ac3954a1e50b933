package via.statemachine.interfaces;

import via.statemachine.StateMachine;

/**
 * Wraps the state machine's dispatcher. The returned dispatcher should pass each event on to the
 * given one.
 */
public interface Middleware {
    Dispatcher create(StateMachine stateMachine, Dispatcher dispatcher);
}
