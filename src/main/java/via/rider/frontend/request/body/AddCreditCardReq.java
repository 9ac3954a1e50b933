/*
 * Request body for adding a payment method. The caller identity, city and client details go up to
 * WhosAskingReq, and this class adds the new card data and an optional persona. Jackson builds it
 * through the annotated constructor and writes it through the annotated getters.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.payment.PaymentMethodForInit;

public class AddCreditCardReq extends WhosAskingReq {
    private PaymentMethodForInit mPaymentMethodDetails;
    /**
     * NON_NULL is set on both the field and the getter, so a null persona leaves persona_id out of
     * the JSON instead of sending a null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("persona_id")
    private Long mPersonaId;

    @JsonCreator
    public AddCreditCardReq (@JsonProperty("whos_asking") WhoAmI iInfo, @JsonProperty("city_id") Long cityId,
                             @JsonProperty("client_details") ClientDetails clientDetails,
                             @JsonProperty("payment_method_details") PaymentMethodForInit paymentMethodDetails,
                             @JsonProperty("persona_id") Long personaId) {
        super(iInfo, cityId, clientDetails);
        mPaymentMethodDetails = paymentMethodDetails;
        mPersonaId = personaId;
    }

     @JsonProperty("payment_method_details")
     public PaymentMethodForInit getPaymentMethodDetails() {
         return mPaymentMethodDetails;
     }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("persona_id")
    public Long getPersonaId() {
        return mPersonaId;
    }
}
