package via.rider.statemachine.serialization;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import via.rider.frontend.entity.location.poi.PoiType;
import via.rider.frontend.entity.ride.RideSupplier;
import via.rider.statemachine.serialization.deserializer.ExceptionDeserializer;
import via.rider.statemachine.serialization.deserializer.LatLngDeserializer;
import via.rider.statemachine.serialization.deserializer.MarkerOptionsDeserializer;
import via.rider.statemachine.serialization.deserializer.PoiTypeDeserializer;
import via.rider.statemachine.serialization.deserializer.StateMachineRideSupplierDeserializer;
import via.rider.statemachine.serialization.serializer.ExceptionSerializer;
import via.rider.statemachine.serialization.serializer.LatLngSerializer;
import via.rider.statemachine.serialization.serializer.MarkerOptionsSerializer;
import via.rider.statemachine.serialization.serializer.NullKeySerializer;
import via.rider.statemachine.serialization.serializer.PoiTypeSerializer;
import via.rider.statemachine.serialization.serializer.StateMachineRideSupplierSerializer;
import via.statemachine.State;
import via.statemachine.TypeAndPayload;
import via.statemachine.exceptions.StateMachineException;
import via.statemachine.serialization.IStateSerializer;

/**
 * The state serializer of the trip state machine: the framework's Jackson form (the payload
 * written with its class name) plus the rider's serializers for map types, exceptions, POI types
 * and ride suppliers, and an empty name for null map keys.
 */
public class RiderStateSerializer implements IStateSerializer {

    private final ObjectMapper mObjectMapper;

    public RiderStateSerializer() {
        SimpleModule module = new SimpleModule("RiderStateSerializer")
                .addSerializer(LatLng.class, new LatLngSerializer())
                .addDeserializer(LatLng.class, new LatLngDeserializer())
                .addSerializer(MarkerOptions.class, new MarkerOptionsSerializer())
                .addDeserializer(MarkerOptions.class, new MarkerOptionsDeserializer())
                .addSerializer(Exception.class, new ExceptionSerializer())
                .addDeserializer(Exception.class, new ExceptionDeserializer())
                .addSerializer(PoiType.class, new PoiTypeSerializer())
                .addDeserializer(PoiType.class, new PoiTypeDeserializer())
                .addSerializer(RideSupplier.class, new StateMachineRideSupplierSerializer())
                .addDeserializer(RideSupplier.class, new StateMachineRideSupplierDeserializer());

        mObjectMapper = new ObjectMapper()
                .addMixIn(TypeAndPayload.class, TypeAndPayloadMixIn.class)
                .registerModule(module)
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        mObjectMapper.getSerializerProvider().setNullKeySerializer(new NullKeySerializer());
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
