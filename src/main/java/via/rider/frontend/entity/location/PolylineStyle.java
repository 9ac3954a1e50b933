/*
 * Has no properties yet still reads from JSON: any object maps to an empty instance.
 */
package via.rider.frontend.entity.location;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * How a service-area polygon is drawn.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PolylineStyle implements Serializable {


    /**
     * Marked as the creator so Jackson builds it with no fields; unknown keys are skipped.
     */
    @JsonCreator
    public PolylineStyle() {
    }
}
