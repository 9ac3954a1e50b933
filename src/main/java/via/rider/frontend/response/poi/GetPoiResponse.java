package via.rider.frontend.response.poi;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;
import via.rider.frontend.entity.pois.PoiObject;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * The POIs (geo objects) the POI service found.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPoiResponse extends BaseResponse implements java.io.Serializable {

    @JsonProperty("objects")
    private List<PoiObject> poiObjects;

    @JsonCreator
    public GetPoiResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("objects") List<PoiObject> poiObjects) {
        super(uuid);
        this.poiObjects = poiObjects;
    }

    @JsonProperty("objects")
    public List<PoiObject> getPoiObjects() {
        return poiObjects;
    }

    public void setPoiObjects(List<PoiObject> poiObjects) {
        this.poiObjects = poiObjects;
    }

}
