/*
 * Carries the polygon rules read from JSON: a map from integer key to PolygonPermissions, a
 * message for a blocked destination, and a flag for multiple origin polygons. Jackson builds it
 * through the annotated constructor, and the annotated getters write each value back under the
 * same key.
 */
package via.rider.frontend.entity.location;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class PolygonGlobalSettings {

    /**
     * JSON object keys are strings; Jackson converts each one to Integer when reading, so a key
     * such as "12" becomes 12 and a non-numeric key makes deserialization fail.
     */
    private Map<Integer, PolygonPermissions> mPolygonPermissionsMap;
    private String mDestinationBlockedErrorMessage;
    /**
     * A primitive creator argument, so with Jackson's default settings a missing
     * "use_multiple_origin_polygons" key yields false rather than null.
     */
    private final boolean mUseMultipleOriginPolygons;

    @JsonCreator
    public PolygonGlobalSettings(@JsonProperty("polygon_settings") final Map<Integer, PolygonPermissions> polygonPermissionsMap,
                                 @JsonProperty("destination_blocked_error") final String destinationBlockedErrorMessage,
                                 @JsonProperty("use_multiple_origin_polygons") final boolean useMultipleOriginPolygons) {
        mPolygonPermissionsMap = polygonPermissionsMap;
        mDestinationBlockedErrorMessage = destinationBlockedErrorMessage;
        mUseMultipleOriginPolygons = useMultipleOriginPolygons;
    }

    @JsonProperty("destination_blocked_error")
    public String getDestinationBlockedErrorMessage() {
        return mDestinationBlockedErrorMessage;
    }

    @JsonProperty("polygon_settings")
    public Map<Integer, PolygonPermissions> getPolygonPermissionsMap() {
        return mPolygonPermissionsMap;
    }

    @JsonProperty("use_multiple_origin_polygons")
    public boolean isUseMultipleOriginPolygons() {
        return mUseMultipleOriginPolygons;
    }
}
