/*
 * Request body for a tip, carrying a preset choice index, a custom amount in cents and payment
 * nonce details beside the WhosAskingReq fields. Each of the three is written only when non-null,
 * so the JSON holds just the values the caller set.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.payment.NonceDetails;

public class TippingReq extends WhosAskingReq {

    /**
     * NON_NULL drops a null index from the written JSON.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("chosen_index")
    private Integer chosenIndex;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("custom_cents_amount")
    private Integer customCentsAmount;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("nonce_details")
    private NonceDetails mNonceDetails;

    /**
     * No value is validated here. Both chosenIndex and customCentsAmount may be set, or neither,
     * and the request passes them on unchanged.
     */
    @JsonCreator
    public TippingReq(@JsonProperty("whos_asking") WhoAmI whosAsking,
                      @JsonProperty("city_id") Long cityId,
                      @JsonProperty("chosen_index") Integer chosenIndex,
                      @JsonProperty("client_details") ClientDetails clientDetails,
                      @JsonProperty("custom_cents_amount") Integer customCentsAmount,
                      @JsonProperty("nonce_details") NonceDetails nonceDetails) {
        super(whosAsking, cityId, clientDetails);
        this.chosenIndex = chosenIndex;
        this.customCentsAmount = customCentsAmount;
        this.mNonceDetails = nonceDetails;
    }

    @JsonProperty("chosen_index")
    public Integer getChosenIndex() {
        return chosenIndex;
    }

    @JsonProperty("custom_cents_amount")
    public Integer getCustomCentsAmount() {
        return customCentsAmount;
    }

    /**
     * NON_NULL is repeated on the getter so that nonce_details stays out of the JSON when null,
     * matching the field.
     */
    @JsonProperty("nonce_details")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public NonceDetails getNonceDetails() {
        return mNonceDetails;
    }

}
