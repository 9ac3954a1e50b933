/*
 * Request body that edits a stored payment method. The existing method is named by
 * payment_method_id, and its replacement data is sent under new_payment_method, beside the
 * identity, city and client details from WhosAskingReq.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.payment.PaymentMethodForInit;

public class EditCreditCardReq extends WhosAskingReq {
    /**
     * Both fields are final and set once in the constructor. Neither has an inclusion rule, so
     * nulls are written as JSON nulls.
     */
    private final Long mPaymentMethodId;
    private final PaymentMethodForInit mPaymentMethodForInit;

    @JsonCreator
    public EditCreditCardReq (@JsonProperty("whos_asking") WhoAmI iInfo, @JsonProperty("city_id") Long cityId,
                                           @JsonProperty("client_details") ClientDetails clientDetails,
                                           @JsonProperty("payment_method_id") Long paymentMethodId,
                                           @JsonProperty("new_payment_method") PaymentMethodForInit paymentMethodForInit) {
        super(iInfo, cityId, clientDetails);
        this.mPaymentMethodId = paymentMethodId;
        this.mPaymentMethodForInit = paymentMethodForInit;
    }

    @JsonProperty("new_payment_method")
    public PaymentMethodForInit getPaymentMethodForInit() {
        return mPaymentMethodForInit;
    }

    @JsonProperty("payment_method_id")
    public Long getPaymentMethodId() {
        return mPaymentMethodId;
    }

}
