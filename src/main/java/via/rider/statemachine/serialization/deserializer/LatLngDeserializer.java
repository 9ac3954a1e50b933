/*
 * Rebuilds a Google Maps LatLng from a JSON object that has latitude and longitude fields.
 */
package via.rider.statemachine.serialization.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;

public class LatLngDeserializer extends BaseViaDeserializer<LatLng> {

    public LatLngDeserializer() {
        super(LatLng.class);
    }

    @Override
    public LatLng deserialize(JsonParser jsonParser, DeserializationContext context) throws IOException {
        // Reads the whole object as a tree. A missing coordinate becomes 0, so an empty object
        // yields the point 0,0 instead of an error.
        JsonNode jsonNode = jsonParser.getCodec().readTree(jsonParser);

        return new LatLng(
                readDouble(jsonNode, "latitude", 0),
                readDouble(jsonNode, "longitude", 0)
        );
    }
}
