/*
 * Holds a nonce and its method type as an immutable value: both are set once through the JSON
 * creator and only read afterwards, with no setters.
 */
package via.rider.frontend.entity.payment;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A one-time payment nonce with the payment method it was made for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NonceDetails implements Serializable {

    private final String nonce;
    private final PaymentMethodType paymentMethodType;

    @JsonCreator
    public NonceDetails(@JsonProperty("nonce") String nonce,
                        @JsonProperty("payment_method_type") PaymentMethodType paymentMethodType) {
        this.nonce = nonce;
        this.paymentMethodType = paymentMethodType;
    }

    @JsonProperty("nonce")
    public String getNonce() {
        return nonce;
    }

    @JsonProperty("payment_method_type")
    public PaymentMethodType getPaymentMethodType() {
        return paymentMethodType;
    }
}
