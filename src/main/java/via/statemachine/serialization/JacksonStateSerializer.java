package via.statemachine.serialization;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import via.statemachine.State;
import via.statemachine.TypeAndPayload;
import via.statemachine.exceptions.StateMachineException;

/**
 * Serializes states to JSON with Jackson. The payload is written with its class name, so a copy
 * keeps the payload's runtime type even when the state declares a base payload type.
 */
public class JacksonStateSerializer implements IStateSerializer {

    private final ObjectMapper mObjectMapper;

    public JacksonStateSerializer() {
        this(new ObjectMapper());
    }

    /**
     * For serializers that add their own modules to the mapper before the framework's settings.
     */
    protected JacksonStateSerializer(ObjectMapper objectMapper) {
        mObjectMapper = objectMapper
                .addMixIn(TypeAndPayload.class, TypeAndPayloadMixIn.class)
                // Read-only getters of states and payloads are written but have nothing to be read
                // back into.
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
    }

    @Override
    public String serializeState(State state) {
        try {
            return mObjectMapper.writeValueAsString(state);
        } catch (JsonProcessingException e) {
            throw new StateMachineException("Failed to serialize state " +
                    (state != null ? state.getClass().getName() : "null") + ": " + e.getMessage(), e, false);
        }
    }

    @Override
    public <T extends State> T deserialize(String serializedState, Class<T> stateClass) {
        try {
            return mObjectMapper.readValue(serializedState, stateClass);
        } catch (JsonProcessingException e) {
            throw new StateMachineException("Failed to deserialize state " +
                    (stateClass != null ? stateClass.getName() : "null") + ": " + e.getMessage(), e, false);
        }
    }

    /**
     * Matched to TypeAndPayload's field by name; adds the payload's class name to the JSON.
     */
    private abstract static class TypeAndPayloadMixIn {
        @JsonProperty("mPayload")
        @JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY)
        private Object mPayload;
    }
}
