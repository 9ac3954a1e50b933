/*
 * Holds a labelled service location and the points bounding it, read from JSON by key;
 * PolylineBounds extends it with a drawing style.
 */
package via.rider.frontend.entity.location;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * A location of the service shown on the map, with its bounds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceLocation implements Serializable {

    @JsonProperty("id")
    private Integer id;
    @JsonProperty("label")
    private String label;
    /**
     * Points in the order the server sends them; null when the key is absent and possibly empty,
     * with no check here that they form a closed shape.
     */
    @JsonProperty("bounds")
    private List<ViaLatLng> bounds;

    public ServiceLocation() {
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @JsonProperty("label")
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @JsonProperty("bounds")
    public List<ViaLatLng> getBounds() {
        return bounds;
    }

    public void setBounds(List<ViaLatLng> bounds) {
        this.bounds = bounds;
    }

}
