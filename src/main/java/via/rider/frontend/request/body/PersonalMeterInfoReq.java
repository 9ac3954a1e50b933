/*
 * Request body that adds an optional rider id to the who-is-asking, city and client details kept
 * by WhosAskingReq. Jackson builds it from JSON through the annotated constructor and writes it
 * back through the annotated getter.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class PersonalMeterInfoReq extends WhosAskingReq {

    /**
     * Null means no rider was given, and the NON_NULL marker then keeps rider_id out of the
     * written JSON.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Long riderId;

    @JsonCreator
    public PersonalMeterInfoReq(@JsonProperty("rider_id") Long riderId,
                                @JsonProperty("whos_asking") WhoAmI whosAsking,
                                @JsonProperty("client_details") ClientDetails clientDetails,
                                @JsonProperty("city_id") Long cityId) {
        super(whosAsking, cityId, clientDetails);
        this.riderId = riderId;
    }

    @JsonProperty("rider_id")
    public Long getRiderId() {
        return riderId;
    }
}
