/*
 * Jackson builds this sign-up check through its @JsonCreator constructor and passes the uuid to
 * BaseResponse. It holds the billing type, whether the phone must be verified, the web
 * verification state, two texts for the card screen and the Braintree public key.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.frontend.entity.payment.BillingType;
import via.rider.infra.frontend.entity.InfraWebVerificationState;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * Whether a new account may be created with these details, and how sign-up goes on: billing, phone verification, web verification and the payment screen's texts.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckNewAccountValidResponse extends BaseResponse implements java.io.Serializable {

    /**
     * Null when the key is missing or Jackson cannot map it.
     */
    @JsonProperty("billing_type")
    private BillingType billingType;
    /**
     * A primitive boolean, so when the answer has no should_verify_phone key, Jackson's default
     * settings give false rather than null.
     */
    @JsonProperty("should_verify_phone")
    private boolean shouldVerifyPhone;
    /**
     * Null when no web verification state is sent.
     */
    @JsonProperty("web_view_state")
    private InfraWebVerificationState webViewState;
    /**
     * Plain strings; either one can be null if the backend sends none.
     */
    @JsonProperty("above_credit_card_text")
    private String aboveCreditCardText;
    @JsonProperty("below_credit_card_text")
    private String belowCreditCardText;
    /**
     * Null when the answer has no such key, so code that uses it must handle null.
     */
    @JsonProperty("braintree_public_key")
    private String braintreePublicKey;

    /**
     * Each parameter is bound to its JSON key. Missing object keys arrive as null, and the boolean
     * arrives as false. Unknown keys are ignored by the class annotation.
     */
    @JsonCreator
    public CheckNewAccountValidResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("billing_type") BillingType billingType,
            @JsonProperty("should_verify_phone") boolean shouldVerifyPhone,
            @JsonProperty("web_view_state") InfraWebVerificationState webViewState,
            @JsonProperty("above_credit_card_text") String aboveCreditCardText,
            @JsonProperty("below_credit_card_text") String belowCreditCardText,
            @JsonProperty("braintree_public_key") String braintreePublicKey) {
        super(uuid);
        this.billingType = billingType;
        this.shouldVerifyPhone = shouldVerifyPhone;
        this.webViewState = webViewState;
        this.aboveCreditCardText = aboveCreditCardText;
        this.belowCreditCardText = belowCreditCardText;
        this.braintreePublicKey = braintreePublicKey;
    }

    @JsonProperty("billing_type")
    public BillingType getBillingType() {
        return billingType;
    }

    public void setBillingType(BillingType billingType) {
        this.billingType = billingType;
    }

    @JsonProperty("should_verify_phone")
    public boolean isShouldVerifyPhone() {
        return shouldVerifyPhone;
    }

    public void setShouldVerifyPhone(boolean shouldVerifyPhone) {
        this.shouldVerifyPhone = shouldVerifyPhone;
    }

    @JsonProperty("web_view_state")
    public InfraWebVerificationState getWebViewState() {
        return webViewState;
    }

    public void setWebViewState(InfraWebVerificationState webViewState) {
        this.webViewState = webViewState;
    }

    @JsonProperty("above_credit_card_text")
    public String getAboveCreditCardText() {
        return aboveCreditCardText;
    }

    public void setAboveCreditCardText(String aboveCreditCardText) {
        this.aboveCreditCardText = aboveCreditCardText;
    }

    @JsonProperty("below_credit_card_text")
    public String getBelowCreditCardText() {
        return belowCreditCardText;
    }

    public void setBelowCreditCardText(String belowCreditCardText) {
        this.belowCreditCardText = belowCreditCardText;
    }

    @JsonProperty("braintree_public_key")
    public String getBraintreePublicKey() {
        return braintreePublicKey;
    }

    public void setBraintreePublicKey(String braintreePublicKey) {
        this.braintreePublicKey = braintreePublicKey;
    }

}
