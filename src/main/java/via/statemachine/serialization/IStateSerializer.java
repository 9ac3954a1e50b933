package via.statemachine.serialization;

import via.statemachine.State;

/**
 * Turns states into strings and back. The state machine uses it to keep independent copies of
 * states and to compare payloads by their serialized form.
 */
public interface IStateSerializer {

    String serializeState(State state);

    <T extends State> T deserialize(String serializedState, Class<T> stateClass);
}
