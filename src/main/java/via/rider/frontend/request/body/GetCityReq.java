/*
 * Request body asking for the city around a point. The incoming ViaLatLng is wrapped in a
 * LocationObject, so the location key is written in that wrapped shape rather than as a bare
 * coordinate.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.location.ViaLatLng;
import via.rider.frontend.entity.ride.LocationObject;

public class GetCityReq extends WhosAskingReq {
    private LocationObject mLocationObject;

    @JsonCreator
    public GetCityReq(@JsonProperty("location") ViaLatLng location, @JsonProperty("city_id") Long cityId,
                      @JsonProperty("client_details") ClientDetails clientDetails,
                      @JsonProperty("whos_asking") WhoAmI whosAsking) {
        super(whosAsking, cityId, clientDetails);
        // The wrapper is built even when location is null, so getLocationObject always returns an
        // object.
        mLocationObject = new LocationObject(location);
    }

    @JsonProperty("location")
    public LocationObject getLocationObject() {
        return mLocationObject;
    }
}
