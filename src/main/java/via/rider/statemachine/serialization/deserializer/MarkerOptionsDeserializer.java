/*
 * Rebuilds Google Maps MarkerOptions from a flat JSON object with fields for position, alpha,
 * title, anchors, rotation, z-index, snippet and three flags. Each field is read on its own with
 * its own default.
 */
package via.rider.statemachine.serialization.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;

import via.rider.AppConstants;

public class MarkerOptionsDeserializer extends BaseViaDeserializer<MarkerOptions> {

    public MarkerOptionsDeserializer() {
        super(MarkerOptions.class);
    }

    @Override
    public MarkerOptions deserialize(JsonParser jsonParser, DeserializationContext context) throws IOException {
        // Missing coordinates become 0, as in the LatLng reader. Both anchors default to 0.5 on
        // each axis, which is the centre of the icon. Title and snippet default to empty strings
        // rather than null. The marker is visible and neither draggable nor flat unless the JSON
        // says otherwise.
        JsonNode jsonNode = jsonParser.getCodec().readTree(jsonParser);
        return new MarkerOptions()
                .position(new LatLng(
                        readDouble(jsonNode, "latitude", 0),
                        readDouble(jsonNode, "longitude", 0)
                ))
                .alpha(readFloat(jsonNode, "alpha", AppConstants.DEFAULT_SCALE))
                .title(readString(jsonNode, "title", ""))
                .anchor(readFloat(jsonNode, "anchor_u", 0.5f), readFloat(jsonNode, "anchor_v", 0.5f))
                .infoWindowAnchor(readFloat(jsonNode, "info_window_anchor_u", 0.5f), readFloat(jsonNode, "info_window_anchor_v", 0.5f))
                .rotation(readFloat(jsonNode, "rotation", 0))
                .zIndex(readFloat(jsonNode, "z_index", 0))
                .snippet(readString(jsonNode, "snippet", ""))
                .draggable(readBoolean(jsonNode, "is_draggable", false))
                .flat(readBoolean(jsonNode, "is_flat", false))
                .visible(readBoolean(jsonNode, "is_visible", true));
    }
}
