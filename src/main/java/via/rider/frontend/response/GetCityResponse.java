/*
 * Wraps city information from a server reply. Jackson calls the creator constructor with the
 * "uuid" and "city_info" keys, the uuid is passed to the base response, and the getter returns the
 * stored value under the same key.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.location.CityInfo;
import via.rider.infra.frontend.response.BaseResponse;

public class GetCityResponse extends BaseResponse {
    private CityInfo mCityInfo;

    @JsonCreator
    public GetCityResponse(@JsonProperty("uuid") String uuid,
                           @JsonProperty("city_info") CityInfo cityInfo) {
        super(uuid);
        mCityInfo = cityInfo;
    }

    @JsonProperty("city_info")
    public CityInfo getCityInfo() {
        return mCityInfo;
    }
}
