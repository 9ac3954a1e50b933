package via.rider.frontend.entity.location;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * The bounds of a polyline drawn on the map, with the style it is drawn in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PolylineBounds extends ServiceLocation implements Serializable {

    @JsonProperty("style")
    private PolylineStyle style;

    public PolylineBounds() {
    }

    @JsonProperty("style")
    public PolylineStyle getStyle() {
        return style;
    }

    public void setStyle(PolylineStyle style) {
        this.style = style;
    }

}
