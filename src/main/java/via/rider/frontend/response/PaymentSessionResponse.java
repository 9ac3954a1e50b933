/*
 * Wraps one PaymentClientDataResult read from the generic "result" key, which Jackson passes to
 * the creator constructor.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.frontend.entity.payment.PaymentClientDataResult;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * A payment session opened for a purchase, with the data the payment client works from.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentSessionResponse extends BaseResponse implements java.io.Serializable {

    /**
     * The JSON key is "result", not a name matching the field. Renaming the field or getter leaves
     * the wire format untouched, while changing the key breaks parsing.
     */
    @JsonProperty("result")
    private PaymentClientDataResult paymentClientDataResult;

    /**
     * Stores the result as given, null if the key is missing, after the uuid goes to BaseResponse.
     */
    @JsonCreator
    public PaymentSessionResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("result") PaymentClientDataResult paymentClientDataResult) {
        super(uuid);
        this.paymentClientDataResult = paymentClientDataResult;
    }

    @JsonProperty("result")
    public PaymentClientDataResult getPaymentClientDataResult() {
        return paymentClientDataResult;
    }

    public void setPaymentClientDataResult(PaymentClientDataResult paymentClientDataResult) {
        this.paymentClientDataResult = paymentClientDataResult;
    }

}
