/*
 * Carries the optional extra data nested under a POI's object_data key. Jackson fills each field
 * from its snake_case key, skips keys it does not know, and leaves absent ones null. The
 * related-object list holds full PoiObject values, so a PoiObjectData can nest POIs that carry
 * their own PoiObjectData.
 */
package via.rider.frontend.entity.pois;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;
import via.rider.frontend.entity.google.Location;

/**
 * What the backend tells about a POI beyond its place: the area to zoom to and the objects around it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PoiObjectData implements Serializable {

    /**
     * GeoCircle is decoded as its own type; this class neither checks it nor derives it from the
     * related objects.
     */
    @JsonProperty("related_object_geo_circle")
    private GeoCircle poiRelatedObjectGeoCircle;
    /**
     * Null when the key is missing and empty when the backend sends an empty array, so check for
     * null before iterating.
     */
    @JsonProperty("related_not_snapped_geo_objects")
    private List<PoiObject> poiRelatedNotSnappedGeoObjects;
    @JsonProperty("object_name")
    private String objectName;
    @JsonProperty("geo_position")
    private Location geoPosition;

    public PoiObjectData() {
    }

    @JsonProperty("related_object_geo_circle")
    public GeoCircle getPoiRelatedObjectGeoCircle() {
        return poiRelatedObjectGeoCircle;
    }

    public void setPoiRelatedObjectGeoCircle(GeoCircle poiRelatedObjectGeoCircle) {
        this.poiRelatedObjectGeoCircle = poiRelatedObjectGeoCircle;
    }

    @JsonProperty("related_not_snapped_geo_objects")
    public List<PoiObject> getPoiRelatedNotSnappedGeoObjects() {
        return poiRelatedNotSnappedGeoObjects;
    }

    public void setPoiRelatedNotSnappedGeoObjects(List<PoiObject> poiRelatedNotSnappedGeoObjects) {
        this.poiRelatedNotSnappedGeoObjects = poiRelatedNotSnappedGeoObjects;
    }


    @JsonProperty("object_name")
    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    /** Where the object itself lies; null when the backend sent no position. */
    @JsonProperty("geo_position")
    public Location getGeoPosition() {
        return geoPosition;
    }

    public void setGeoPosition(Location geoPosition) {
        this.geoPosition = geoPosition;
    }
}
