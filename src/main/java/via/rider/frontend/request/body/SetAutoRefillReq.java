/*
 * Request body that turns auto refill on or off and carries payment nonce details, on top of the
 * WhosAskingReq fields.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.payment.NonceDetails;

public class SetAutoRefillReq extends WhosAskingReq {

    /**
     * A Boolean object rather than a primitive, so it is null when do_auto_refill is missing.
     */
    private Boolean doAutoRefill;

    private final NonceDetails nonce;

    @JsonCreator
    public SetAutoRefillReq(@JsonProperty("whos_asking") WhoAmI whosAsking,
                            @JsonProperty("city_id") Long cityId,
                            @JsonProperty("do_auto_refill") Boolean doAutoRefill,
                            @JsonProperty("client_details") ClientDetails clientDetails,
                            @JsonProperty("nonce_details") NonceDetails nonce) {
        super(whosAsking, cityId, clientDetails);
        this.doAutoRefill = doAutoRefill;
        this.nonce = nonce;
    }

    @JsonProperty("nonce_details")
    public NonceDetails getNonce() {
        return nonce;
    }

    /**
     * Jackson does not auto-detect an is-prefixed getter that returns a Boolean object, so the
     * explicit JsonProperty is what writes do_auto_refill.
     */
    @JsonProperty("do_auto_refill")
    public Boolean isDoAutoRefill() {
        return this.doAutoRefill;
    }
}
