/*
 * Request body for fetching prescheduled rides that carries only the who-is-asking, city and
 * client details, all stored and written by WhosAskingReq.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

/**
 * {@linkplain BaseReq} for a prescheduled rides request.
 */
public class PrescheduledRidesReq extends WhosAskingReq {
    /**
     * Only forwards its three arguments to WhosAskingReq and adds no fields of its own.
     */
    @JsonCreator
    public PrescheduledRidesReq(@JsonProperty("whos_asking") WhoAmI whos_asking,
                                @JsonProperty("city_id") Long cityId,
                                @JsonProperty("client_details") ClientDetails clientDetails) {
        super(whos_asking, cityId, clientDetails);
    }
}
