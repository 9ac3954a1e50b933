/*
 * Writes a map LatLng as a JSON object with exactly two number fields, latitude and then
 * longitude, at full double precision, and registers LatLng as its handled type through the base
 * serializer's constructor.
 */
package via.rider.statemachine.serialization.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;

public class LatLngSerializer extends BaseViaSerializer<LatLng> {

    public LatLngSerializer() {
        super(LatLng.class);
    }

    @Override
    public void serialize(LatLng value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeStartObject();

        gen.writeNumberField("latitude", value.latitude);
        gen.writeNumberField("longitude", value.longitude);

        gen.writeEndObject();
    }

}
