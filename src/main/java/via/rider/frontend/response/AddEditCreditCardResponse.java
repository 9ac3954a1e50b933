/*
 * Jackson builds this answer through its @JsonCreator constructor; the uuid goes to BaseResponse
 * and the saved payment method's id is kept here.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * Answer to adding or editing a payment method: the id the method is saved under.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddEditCreditCardResponse extends BaseResponse implements java.io.Serializable {

    /**
     * Boxed Long, so the id is null when the answer has no such key.
     */
    @JsonProperty("payment_method_id")
    private Long paymentMethodId;

    /**
     * Jackson calls this constructor with each JSON key as a parameter. A key that is missing
     * arrives as null, and unknown keys are ignored.
     */
    @JsonCreator
    public AddEditCreditCardResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("payment_method_id") Long paymentMethodId) {
        super(uuid);
        this.paymentMethodId = paymentMethodId;
    }

    @JsonProperty("payment_method_id")
    public Long getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setPaymentMethodId(Long paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

}
