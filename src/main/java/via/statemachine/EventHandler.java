package via.statemachine;

import via.statemachine.interfaces.IEventHandler;

/**
 * Base class for event handlers registered with StateMachine.addEventHandler. Subclasses also
 * implement an IEventHandler sub-interface that lists the handled events and dispatches them.
 */
public abstract class EventHandler implements IEventHandler {

    protected final StateMachine stateMachine;

    public EventHandler(StateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    protected State buildState(Class<? extends State> stateClass, boolean reuseLastState) {
        return buildState(stateClass, null, reuseLastState);
    }

    protected State buildState(Class<? extends State> stateClass, Object payload) {
        return buildState(stateClass, payload, false);
    }

    /**
     * Builds the state through the state machine, so a payload error is recorded in its error
     * history. With reuseLastState, the state machine replaces the result with the last stored
     * state of the same class, if there is one.
     */
    protected State buildState(Class<? extends State> stateClass, Object payload, boolean reuseLastState) {
        return stateMachine.buildState(State.builder(stateClass)
                .setPayload(payload)
                .setReuseLastState(reuseLastState));
    }
}
