package via.rider.frontend.entity.pois;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * What the backend tells about a POI beyond its place: the area to zoom to and the objects around it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PoiObjectData implements Serializable {

    @JsonProperty("related_object_geo_circle")
    private GeoCircle poiRelatedObjectGeoCircle;
    @JsonProperty("related_not_snapped_geo_objects")
    private List<PoiObject> poiRelatedNotSnappedGeoObjects;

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

}
