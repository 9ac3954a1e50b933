/*
 * Support-action request body that adds an optional action_id to the caller, city, api_version and
 * ride_id values kept by BaseSupportActionReq. The action id is set once in the constructor and
 * read back through the annotated getter.
 */
package via.rider.frontend.request.body.support;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class SupportActionIdReq extends BaseSupportActionReq {

    /**
     * The field and its getter carry the same key and NON_NULL rule, so a null action id is left
     * out of the JSON whichever one Jackson uses.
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
    public SupportActionIdReq(@JsonProperty("whos_asking") WhoAmI whosAsking, @JsonProperty("client_details") ClientDetails clientDetails,
                              @JsonProperty("city_id") Long cityId, @JsonProperty("api_version") String apiVersion,
                              @JsonProperty("ride_id") Long rideId, @JsonProperty("action_id") String actionId) {
        // The five shared values go up to BaseSupportActionReq in its own parameter order, and
        // only the action id is kept here.
        super(whosAsking, clientDetails, cityId, apiVersion, rideId);
        this.mActionId = actionId;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("action_id")
    public String getActionId() {
        return mActionId;
    }
}
