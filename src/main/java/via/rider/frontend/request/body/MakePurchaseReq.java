/*
 * Request body for buying a credit purchase option, with an optional auto-renew flag and optional
 * nonce payment details. Both optional values are left out of the JSON when null, while the option
 * id goes out as purchase_option_id.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.payment.NonceDetails;

public class MakePurchaseReq extends WhosAskingReq {

    /**
     * NON_NULL here lets a purchase with no auto-renew choice omit auto_renew rather than send it
     * as null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Boolean autoRenew;
    /**
     * The field name differs from its JSON name. The getter getPurchaseOptionId maps it to
     * purchase_option_id, matching the creator parameter.
     */
    private Integer creditPurchaseOptionId;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("nonce_details")
    private NonceDetails mNonceDetails;

    @JsonCreator
    public MakePurchaseReq(@JsonProperty("whos_asking") WhoAmI whosAsking, @JsonProperty("city_id") Long cityId,
            @JsonProperty("purchase_option_id") Integer creditPurchaseOptionId,
            @JsonProperty("auto_renew") Boolean autoRenew,
            @JsonProperty("client_details") ClientDetails clientDetails,
            @JsonProperty("nonce_details") NonceDetails nonceDetails) {
        super(whosAsking, cityId, clientDetails);
        this.creditPurchaseOptionId = creditPurchaseOptionId;
        this.autoRenew = autoRenew;
        mNonceDetails = nonceDetails;
    }

    @JsonProperty("auto_renew")
    public Boolean getAutoRenew() {
        return autoRenew;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("nonce_details")
    public NonceDetails getNonceDetails() {
        return mNonceDetails;
    }

    @JsonProperty("purchase_option_id")
    public Integer getPurchaseOptionId() {
        return creditPurchaseOptionId;
    }

}
