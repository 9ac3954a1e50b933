package via.rider.frontend.request.body.support;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

/**
 * Adds no fields of its own, so its JSON body is exactly that of BaseSupportActionReq.
 */
public class GetSupportActionsListReq extends BaseSupportActionReq {
    /**
     * @param whosAsking     - whos_asking object
     * @param clientDetails  - client_details object
     * @param cityId         - city_id value
     * @param apiVersion     - api_version value
     * @param rideId         - ride_id value
     */
    @JsonCreator
    public GetSupportActionsListReq(@JsonProperty("whos_asking") WhoAmI whosAsking, @JsonProperty("client_details") ClientDetails clientDetails,
                                    @JsonProperty("city_id") Long cityId, @JsonProperty("api_version") String apiVersion,
                                    @JsonProperty("ride_id") Long rideId) {
        // Arguments keep the base constructor's order, with client details before city id.
        super(whosAsking, clientDetails, cityId, apiVersion, rideId);
    }
}
