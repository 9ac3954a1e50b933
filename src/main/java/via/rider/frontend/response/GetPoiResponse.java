/*
 * Deserializes a list of points of interest from the "points_of_interest" key along with the
 * response uuid; the class carries @Deprecated, so code that still uses it gets compiler warnings.
 */
package via.rider.frontend.response;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.location.poi.PointOfInterest;
import via.rider.infra.frontend.response.BaseResponse;

@Deprecated
public class GetPoiResponse extends BaseResponse {

    private List<PointOfInterest> mPointOfInterests;

    @JsonCreator
    public GetPoiResponse(@JsonProperty("uuid") String uuid,
                          @JsonProperty("points_of_interest") List<PointOfInterest> pois) {
        super(uuid);
        mPointOfInterests = pois;
    }

    /**
     * Null when the reply had no "points_of_interest" key or sent it as null, since Jackson then
     * passes null to the constructor.
     */
    @Nullable
    @JsonProperty("points_of_interest")
    public List<PointOfInterest> getPointOfInterests() {
        return mPointOfInterests;
    }

}
