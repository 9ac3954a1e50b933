/*
 * Maps a polygon's drawing style from JSON by key, ignoring unknown keys; every field is boxed or
 * a String, so absent keys stay null.
 */
package via.rider.frontend.entity.location;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * How a service polygon is drawn: fill and stroke colours and stroke width.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PolygonStyle implements Serializable {

    /**
     * Identifies the polygon this style belongs to; nothing in this class matches it to a polygon.
     */
    @JsonProperty("polygon_id")
    private Integer polygonId;
    /**
     * Colours are kept as the raw strings the server sends; no parsing or validation is done here.
     */
    @JsonProperty("fill_color")
    private String fillColor;
    @JsonProperty("stroke_color")
    private String strokeColor;
    /**
     * Float rather than float, so a missing width reads as null and must be checked before
     * unboxing.
     */
    @JsonProperty("stroke_width")
    private Float strokeWidth;

    public PolygonStyle() {
    }

    @JsonProperty("polygon_id")
    public Integer getPolygonId() {
        return polygonId;
    }

    public void setPolygonId(Integer polygonId) {
        this.polygonId = polygonId;
    }

    @JsonProperty("fill_color")
    public String getFillColor() {
        return fillColor;
    }

    public void setFillColor(String fillColor) {
        this.fillColor = fillColor;
    }

    @JsonProperty("stroke_color")
    public String getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    @JsonProperty("stroke_width")
    public Float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(Float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

}
