/*
 * Feature toggles request that can list the payment method types the client supports, alongside
 * the identity, city and client details from WhosAskingReq.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.payment.PaymentMethodType;

public class FeatureTogglesReq extends WhosAskingReq {
    /**
     * NON_NULL only: a null list drops the supported_payment_methods key, but an empty list is
     * still written as an empty array.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("supported_payment_methods")
    private List<PaymentMethodType> mSupportedPaymentMethods;

    /**
     * The list is stored as given, so later changes a caller makes to that list object show up
     * when the request is serialized.
     */
    @JsonCreator
    public FeatureTogglesReq(@JsonProperty("whos_asking") WhoAmI iInfo, @JsonProperty("city_id") Long cityId, @JsonProperty("client_details") ClientDetails clientDetails, @JsonProperty("supported_payment_methods") List<PaymentMethodType> supportedPaymentMethods) {
        super(iInfo, cityId, clientDetails);
        mSupportedPaymentMethods = supportedPaymentMethods;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("supported_payment_methods")
    public List<PaymentMethodType> getSupportedPaymentMethods() {
        return mSupportedPaymentMethods;
    }
}
