/*
 * Builds the ObjectMapper that JacksonStateSerializer uses for the saved states of the trip state
 * machine. One SimpleModule pairs a serializer with a deserializer for each of five types: LatLng,
 * MarkerOptions, Exception, PoiType and RideSupplier. Each value written can then be read back by
 * its counterpart. Every RiderStateSerializer instance creates its own mapper in the constructor,
 * before the superclass receives it.
 */
package via.rider.statemachine.serialization;

import com.fasterxml.jackson.databind.ObjectMapper;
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
import via.statemachine.serialization.JacksonStateSerializer;

/**
 * The state serializer of the trip state machine: the framework's Jackson form (the payload
 * written with its class name) plus the rider's serializers for map types, exceptions, POI types
 * and ride suppliers, and an empty name for null map keys.
 */
public class RiderStateSerializer extends JacksonStateSerializer {

    public RiderStateSerializer() {
        // A static helper is needed because a Java constructor cannot call an instance method
        // before super().
        super(riderObjectMapper());
    }

    private static ObjectMapper riderObjectMapper() {
        // Each type is registered in both directions; adding a type with only one half would let
        // states be written that cannot be read back, or the reverse.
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

        // Registering the module here makes the custom handlers apply to every value this mapper
        // writes or reads, nested fields included.
        ObjectMapper objectMapper = new ObjectMapper().registerModule(module);
        // By default Jackson fails when it writes a Map that has a null key; NullKeySerializer
        // writes a name for such a key instead.
        objectMapper.getSerializerProvider().setNullKeySerializer(new NullKeySerializer());
        return objectMapper;
    }
}
