package via.rider.frontend.entity.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.Map;
import via.rider.infra.frontend.entity.InfraWebVerificationState;

/**
 * What the payment provider needs to take a payment for one purchase: amount and currency, client token, an existing nonce, and web verification when the provider asks for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentClientDataResult implements Serializable {

    @JsonProperty("amount")
    private String amount;
    @JsonProperty("currency_name")
    private String currencyName;
    @JsonProperty("payment_type")
    private String paymentType;
    @JsonProperty("client_token")
    private String clientToken;
    @JsonProperty("nonce")
    private String nonce;
    @JsonProperty("web_view_state")
    private InfraWebVerificationState webViewState;
    @JsonProperty("skip_3ds")
    private boolean skip3ds;
    /** The provider's action for each payment method type (keyed by its server name), e.g. Adyen's redirect. */
    @JsonProperty("payment_action")
    private Map<String, Object> paymentAction;

    public PaymentClientDataResult() {
    }

    @JsonProperty("amount")
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @JsonProperty("currency_name")
    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    @JsonProperty("payment_type")
    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    @JsonProperty("client_token")
    public String getClientToken() {
        return clientToken;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    @JsonProperty("nonce")
    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    @JsonProperty("web_view_state")
    public InfraWebVerificationState getWebViewState() {
        return webViewState;
    }

    public void setWebViewState(InfraWebVerificationState webViewState) {
        this.webViewState = webViewState;
    }

    @JsonProperty("skip_3ds")
    public boolean isSkip3ds() {
        return skip3ds;
    }

    public void setSkip3ds(boolean skip3ds) {
        this.skip3ds = skip3ds;
    }

    @JsonProperty("payment_action")
    public Map<String, Object> getPaymentAction() {
        return paymentAction;
    }

    /** True when the provider takes this payment without 3-D Secure. */
    public boolean shouldSkip3ds() {
        return skip3ds;
    }
}
