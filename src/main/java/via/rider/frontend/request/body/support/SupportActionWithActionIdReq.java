/*
 * Support-action request body with the same layout as SupportActionIdReq. It adds an optional
 * action_id to the caller, city, api_version and ride_id values kept by BaseSupportActionReq, and
 * sets it once in the constructor.
 */
package via.rider.frontend.request.body.support;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class SupportActionWithActionIdReq extends BaseSupportActionReq {

    /**
     * This matches the getter's key and NON_NULL rule, so a null action id never appears as an
     * action_id key in the JSON.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("action_id")
    private String mActionId;

    /**
     * @param whosAsking     - whos_asking object
     * @param clientDetails  - client_details object
     * @param cityId         - city_id value
     * @param apiVersion     - api_version value
     * @param rideId         - ride_id value
     * @param actionId       - action_id value
     */
    public SupportActionWithActionIdReq(@JsonProperty("whos_asking") WhoAmI whosAsking, @JsonProperty("client_details") ClientDetails clientDetails,
                                        @JsonProperty("city_id") Long cityId, @JsonProperty("api_version") String apiVersion,
                                        @JsonProperty("ride_id") Long rideId, @JsonProperty("action_id") String actionId) {
        // The shared values go up to the base class, and only the action id is stored in this
        // class.
        super(whosAsking, clientDetails, cityId, apiVersion, rideId);
        this.mActionId = actionId;
    }

    /**
     * This is read back under the same action_id key as the field.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("action_id")
    public String getActionId() {
        return mActionId;
    }
}
