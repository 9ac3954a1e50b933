/*
 * Flattens a map MarkerOptions into one JSON object: the position becomes top-level latitude and
 * longitude fields, followed by the display settings as number, string and boolean fields under
 * snake_case names in a fixed order.
 */
package via.rider.statemachine.serialization.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;

public class MarkerOptionsSerializer extends BaseViaSerializer<MarkerOptions> {

    public MarkerOptionsSerializer() {
        super(MarkerOptions.class);
    }

    @Override
    public void serialize(MarkerOptions value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeStartObject();

        // Serialize location
        if (value.getPosition() != null) {
            // Without a position, both coordinate fields are left out, so readers must treat
            // latitude and longitude as optional while every other field is always written.
            gen.writeNumberField("latitude", value.getPosition().latitude);
            gen.writeNumberField("longitude", value.getPosition().longitude);
        }

        gen.writeNumberField("alpha", value.getAlpha());
        // Title and snippet go to writeStringField as returned, so an unset one is written as JSON
        // null rather than skipped.
        gen.writeStringField("title", value.getTitle());
        gen.writeNumberField("anchor_u", value.getAnchorU());
        gen.writeNumberField("anchor_v", value.getAnchorV());
        gen.writeNumberField("info_window_anchor_u", value.getInfoWindowAnchorU());
        gen.writeNumberField("info_window_anchor_v", value.getInfoWindowAnchorV());
        gen.writeNumberField("rotation", value.getRotation());
        gen.writeNumberField("z_index", value.getZIndex());
        gen.writeStringField("snippet", value.getSnippet());

        gen.writeBooleanField("is_draggable", value.isDraggable());
        gen.writeBooleanField("is_flat", value.isFlat());
        gen.writeBooleanField("is_visible", value.isVisible());

        gen.writeEndObject();
    }

}
