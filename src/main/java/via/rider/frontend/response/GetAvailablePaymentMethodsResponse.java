/*
 * Maps the reply listing payment methods and the provider type. Jackson builds it through the
 * creator constructor, keeps both values by reference and skips unknown keys.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;
import via.rider.frontend.entity.payment.PaymentMethodInfo;
import via.rider.frontend.entity.payment.PaymentProviderType;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * The payment methods the rider may add, and the payment provider of the rider's city.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAvailablePaymentMethodsResponse extends BaseResponse implements java.io.Serializable {

    /**
     * Details of each payment method, in the order the JSON gives them. Null when the key is
     * missing, so callers should check before iterating.
     */
    @JsonProperty("available_payment_methods_details")
    private List<PaymentMethodInfo> availablePaymentMethodsDetails;
    /**
     * The JSON key is "payment_provider", while the field and getter use the longer name
     * paymentProviderType. A missing or null key leaves it null.
     */
    @JsonProperty("payment_provider")
    private PaymentProviderType paymentProviderType;

    /**
     * Stores both arguments as given, with no null checks, after passing the uuid to BaseResponse.
     */
    @JsonCreator
    public GetAvailablePaymentMethodsResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("available_payment_methods_details") List<PaymentMethodInfo> availablePaymentMethodsDetails,
            @JsonProperty("payment_provider") PaymentProviderType paymentProviderType) {
        super(uuid);
        this.availablePaymentMethodsDetails = availablePaymentMethodsDetails;
        this.paymentProviderType = paymentProviderType;
    }

    @JsonProperty("available_payment_methods_details")
    public List<PaymentMethodInfo> getAvailablePaymentMethodsDetails() {
        return availablePaymentMethodsDetails;
    }

    public void setAvailablePaymentMethodsDetails(List<PaymentMethodInfo> availablePaymentMethodsDetails) {
        this.availablePaymentMethodsDetails = availablePaymentMethodsDetails;
    }

    @JsonProperty("payment_provider")
    public PaymentProviderType getPaymentProviderType() {
        return paymentProviderType;
    }

    public void setPaymentProviderType(PaymentProviderType paymentProviderType) {
        this.paymentProviderType = paymentProviderType;
    }

}
