/*
 * Holds the geo object types under "geo_object_types", with the uuid passed on to BaseResponse;
 * Jackson uses the annotated constructor and skips keys it does not know.
 */
package via.rider.frontend.response.poi;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;
import via.rider.frontend.entity.pois.GeoObjectType;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * The POI types the POI service knows, for the city and sub-service asked.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPoiTypesResponse extends BaseResponse implements java.io.Serializable {

    @JsonProperty("geo_object_types")
    private List<GeoObjectType> geoObjectTypes;

    @JsonCreator
    public GetPoiTypesResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("geo_object_types") List<GeoObjectType> geoObjectTypes) {
        super(uuid);
        this.geoObjectTypes = geoObjectTypes;
    }

    /**
     * Returns the stored list as is: null if the key was missing, and any change made through the
     * returned list changes this response.
     */
    @JsonProperty("geo_object_types")
    public List<GeoObjectType> getGeoObjectTypes() {
        return geoObjectTypes;
    }

    public void setGeoObjectTypes(List<GeoObjectType> geoObjectTypes) {
        this.geoObjectTypes = geoObjectTypes;
    }

}
