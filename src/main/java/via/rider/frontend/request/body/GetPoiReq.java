/*
 * Request body asking for points of interest of the given types near a location, on top of the
 * standard asker, city and client details.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.location.ViaLatLng;
import via.rider.frontend.entity.location.poi.PoiType;

public class GetPoiReq extends WhosAskingReq {

    private final ViaLatLng mLocation;
    /**
     * Unlike mLocation, this list is not final, but it is assigned only in the constructor.
     */
    private List<PoiType> mPoiTypes;

    @JsonCreator
    public GetPoiReq(@JsonProperty("whos_asking") WhoAmI whosAsking, @JsonProperty("city_id") Long cityId,
                     @JsonProperty("client_details") ClientDetails clientDetails,
                     @JsonProperty("types") List<PoiType> poiTypes, @JsonProperty("location") ViaLatLng location) {
        super(whosAsking, cityId, clientDetails);
        // The types list is kept by reference. Jackson writes it under types, not poi_types,
        // matching the creator parameter.
        mPoiTypes = poiTypes;
        mLocation = location;
    }

    @JsonProperty("location")
    public ViaLatLng getLocation() {
        return mLocation;
    }

    @JsonProperty("types")
    public List<PoiType> getPoiTypes() {
        return mPoiTypes;
    }
}
