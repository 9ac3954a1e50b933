/*
 * Holds one city's id, name, center point and two bounding points as read from JSON. The Jackson
 * creator maps each snake_case key to a constructor argument, and each getter is annotated with
 * the same key, so the object writes back out under the names it was read with. Fields are set
 * only in the constructor; no setters exist.
 */
package via.rider.frontend.entity.location;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class CityInfo {
    private Long mCityId;
    private String mCityName;
    private ViaLatLng mCityCenter;
    private ViaLatLng mCityMinPt;
    private ViaLatLng mCityMaxPt;

    /**
     * All arguments are reference types, so with Jackson's default settings a key absent from the
     * JSON arrives here as null and is stored as is.
     */
    @JsonCreator
    public CityInfo(@JsonProperty("city_id") Long cityId,
                    @JsonProperty("city_name") String cityName,
                    @JsonProperty("city_center") ViaLatLng cityCenter,
                    @JsonProperty("city_min_pt") ViaLatLng cityMinPt,
                    @JsonProperty("city_max_pt") ViaLatLng cityMaxPt) {
        mCityId = cityId;
        mCityName = cityName;
        mCityCenter = cityCenter;
        mCityMinPt = cityMinPt;
        mCityMaxPt = cityMaxPt;
    }

    @JsonProperty("city_center")
    public ViaLatLng getCityCenter() {
        return mCityCenter;
    }

    @JsonProperty("city_id")
    public Long getCityId() {
        return mCityId;
    }

    @JsonProperty("city_max_pt")
    public ViaLatLng getCityMaxPt() {
        return mCityMaxPt;
    }

    @JsonProperty("city_min_pt")
    public ViaLatLng getCityMinPt() {
        return mCityMinPt;
    }

    @JsonProperty("city_name")
    public String getCityName() {
        return mCityName;
    }

}
