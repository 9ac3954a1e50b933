/*
 * Request body that sets the default payment method, identified by its id, alongside the identity,
 * city and client details from WhosAskingReq.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class DefaultCreditCardReq extends WhosAskingReq {
    private long mPaymentMethodId;

    @JsonCreator
    public DefaultCreditCardReq (@JsonProperty("whos_asking") WhoAmI iInfo, @JsonProperty("payment_method_id") long paymentMethodId, @JsonProperty("city_id") Long cityId, @JsonProperty("client_details") ClientDetails clientDetails ) {
        super(iInfo, cityId, clientDetails);
        this.mPaymentMethodId = paymentMethodId;
    }

     /**
      * Named getCardId but written as payment_method_id. The id is a primitive long, so it is
      * never null, and a missing value reads as 0.
      */
     @JsonProperty("payment_method_id")
     public long getCardId() {
         return mPaymentMethodId;
     }
}
