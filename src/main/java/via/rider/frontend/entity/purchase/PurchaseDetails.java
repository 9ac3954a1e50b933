/*
 * Pairs a purchase id with the kind of payment and the payment method type, sent to or read from
 * the backend as JSON. By default Jackson writes PaymentAction as its constant name, the same text
 * its toValue returns.
 */
package via.rider.frontend.entity.purchase;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import via.rider.frontend.entity.payment.PaymentMethodType;

/**
 * What a web payment pays for: the purchase, the action and the payment method type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PurchaseDetails implements Serializable {

    @JsonProperty("purchase_id")
    private String purchaseId;
    @JsonProperty("payment_action")
    private PaymentAction paymentAction;
    @JsonProperty("payment_method_type")
    private PaymentMethodType paymentMethodType;

    /**
     * Kept for code that fills the object through the setters.
     */
    public PurchaseDetails() {
    }

    /**
     * Jackson builds instances through this creator, not the no-arg constructor. Any of the three
     * keys missing from the JSON arrives here as null, and no argument is checked.
     */
    @JsonCreator
    public PurchaseDetails(@JsonProperty("purchase_id") String purchaseId,
            @JsonProperty("payment_action") PaymentAction paymentAction,
            @JsonProperty("payment_method_type") PaymentMethodType paymentMethodType) {
        this.purchaseId = purchaseId;
        this.paymentAction = paymentAction;
        this.paymentMethodType = paymentMethodType;
    }

    @JsonProperty("purchase_id")
    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    @JsonProperty("payment_action")
    public PaymentAction getPaymentAction() {
        return paymentAction;
    }

    public void setPaymentAction(PaymentAction paymentAction) {
        this.paymentAction = paymentAction;
    }

    @JsonProperty("payment_method_type")
    public PaymentMethodType getPaymentMethodType() {
        return paymentMethodType;
    }

    public void setPaymentMethodType(PaymentMethodType paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

}
