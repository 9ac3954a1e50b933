/*
 * Describes one saved payment method as Jackson reads it: its id, method and provider types, card
 * details shown to the rider, a default marker and three boolean flags. Boxed fields stay null
 * when their key is missing, while the three primitive flags fall back to false, so an absent flag
 * reads the same as an explicit false. Unknown keys are skipped.
 */
package via.rider.frontend.entity.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import via.rider.frontend.entity.creditcard.ViewableCardDetails;

/**
 * A payment method saved on the rider's account, with how its provider charges it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentMethodDetails implements Serializable {

    @JsonProperty("id")
    private Long id;
    /**
     * Holds the method type under the payment_method_type key; with default Jackson settings an
     * unrecognised value fails the read.
     */
    @JsonProperty("payment_method_type")
    private PaymentMethodType paymentMethod;
    @JsonProperty("payment_provider_type")
    private PaymentProviderType paymentProviderType;
    /**
     * A raw String beside the enum above, so a provider name with no matching constant still
     * arrives intact.
     */
    @JsonProperty("server_payment_provider_type")
    private String serverPaymentProviderType;
    @JsonProperty("viewable_card_details")
    private ViewableCardDetails viewableCardDetails;
    /**
     * Boxed, unlike the three flags below: null means the key was absent, which is distinct from
     * false.
     */
    @JsonProperty("is_default")
    private Boolean isDefault;
    /**
     * Primitive: a flag missing from the JSON reads as false, and the two cases cannot be told
     * apart.
     */
    @JsonProperty("transaction_web_view_auth")
    private boolean isTransactionWebViewAuth;
    @JsonProperty("skip_authorization_on_booking")
    private boolean isSkipAuthorizationOnBooking;
    @JsonProperty("create_payment_session_before_charge")
    private boolean isCreatePaymentSessionBeforeCharge;

    public PaymentMethodDetails() {
    }

    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @JsonProperty("payment_method_type")
    public PaymentMethodType getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethodType paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @JsonProperty("payment_provider_type")
    public PaymentProviderType getPaymentProviderType() {
        return paymentProviderType;
    }

    public void setPaymentProviderType(PaymentProviderType paymentProviderType) {
        this.paymentProviderType = paymentProviderType;
    }

    @JsonProperty("server_payment_provider_type")
    public String getServerPaymentProviderType() {
        return serverPaymentProviderType;
    }

    public void setServerPaymentProviderType(String serverPaymentProviderType) {
        this.serverPaymentProviderType = serverPaymentProviderType;
    }

    @JsonProperty("viewable_card_details")
    public ViewableCardDetails getViewableCardDetails() {
        return viewableCardDetails;
    }

    public void setViewableCardDetails(ViewableCardDetails viewableCardDetails) {
        this.viewableCardDetails = viewableCardDetails;
    }

    /**
     * Returns the boxed value, so a caller that unboxes it directly throws NullPointerException
     * when is_default was absent.
     */
    @JsonProperty("is_default")
    public Boolean isDefault() {
        return isDefault;
    }

    public void setDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Each is-getter carries its key explicitly, so Jackson writes these flags under the
     * snake-case names rather than names derived from the method.
     */
    @JsonProperty("transaction_web_view_auth")
    public boolean isTransactionWebViewAuth() {
        return isTransactionWebViewAuth;
    }

    public void setTransactionWebViewAuth(boolean isTransactionWebViewAuth) {
        this.isTransactionWebViewAuth = isTransactionWebViewAuth;
    }

    @JsonProperty("skip_authorization_on_booking")
    public boolean isSkipAuthorizationOnBooking() {
        return isSkipAuthorizationOnBooking;
    }

    public void setSkipAuthorizationOnBooking(boolean isSkipAuthorizationOnBooking) {
        this.isSkipAuthorizationOnBooking = isSkipAuthorizationOnBooking;
    }

    @JsonProperty("create_payment_session_before_charge")
    public boolean isCreatePaymentSessionBeforeCharge() {
        return isCreatePaymentSessionBeforeCharge;
    }

    public void setCreatePaymentSessionBeforeCharge(boolean isCreatePaymentSessionBeforeCharge) {
        this.isCreatePaymentSessionBeforeCharge = isCreatePaymentSessionBeforeCharge;
    }

}
