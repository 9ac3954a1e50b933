package via.statemachine;

/**
 * The common view of a state's payload. State implements it, and interfaces shared by several
 * state classes extend it, so view models can resolve values by interface rather than by class.
 */
public interface StateInterface<Payload> {
    Payload getStatePayload();
}
