/*
 * Bundles the data for one payment step into a JSON request body. It holds the provider as both an
 * enum and a server-side string, the provider's client data, the action, purchase ID, amount,
 * method type and config ID, a tickets map and a risk correlation ID. Requester, city and client
 * details go on to WhosAskingReq. Every value comes in through the constructor, whose
 * @JsonProperty names match the getters', so each key maps the same way when Jackson builds the
 * body and when it writes it out. No setters are shown, so the fields are not reassigned after
 * construction.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.payment.PaymentMethodType;
import via.rider.frontend.entity.payment.PaymentProviderClientData;
import via.rider.frontend.entity.payment.PaymentProviderType;
import via.rider.frontend.entity.purchase.PaymentAction;

/**
 * Request for a single purchase operation.
 *
 * It carries the payment provider, the client data object from that provider, the payment
 * action, the purchase ID, the amount, the payment method type and config ID, the tickets
 * and a risk correlation ID.
 */
public class PaymentClientDataReq extends WhosAskingReq {

    private PaymentProviderType mPaymentProvider;
    /**
     * Raw provider name kept next to the typed mPaymentProvider. The two are stored independently
     * and neither is checked against the other.
     */
    private String mServerPaymentProviderString;
    private PaymentProviderClientData mProviderClientData;
    private PaymentAction mPaymentAction;
    private String mPurchaseId;
    /**
     * Boxed, so an absent amount stays null instead of becoming 0.
     */
    private Integer mAmount;
    private PaymentMethodType mPaymentMethodType;
    /**
     * Holds the caller's map itself, not a copy, so later changes to that map show up in
     * getTickets and in the serialized body.
     */
    private final Map<String, Integer> mTickets;
    private String riskCorrelationId;
    private String configId;

    /**
     * Each argument is stored as given, with no null or range checks, so a JSON body missing a key
     * yields null for that field.
     */
    public PaymentClientDataReq(
            @JsonProperty("whos_asking") WhoAmI whoAmI,
            @JsonProperty("city_id") Long cityId,
            @JsonProperty("client_details") ClientDetails clientDetails,
            @JsonProperty("payment_provider") PaymentProviderType paymentProvider,
            @JsonProperty("server_payment_provider") String serverProviderString,
            @JsonProperty("client_data") PaymentProviderClientData providerClientData,
            @JsonProperty("payment_action") PaymentAction paymentAction,
            @JsonProperty("purchase_id") String purchaseId,
            @JsonProperty("amount") Integer amount,
            @JsonProperty("payment_method_type") PaymentMethodType paymentMethodType,
            @JsonProperty("tickets") Map<String, Integer> tickets,
            @JsonProperty ("risk_correlation_id") String riskCorrelationId,
            @JsonProperty("payment_method_config_id") String configId) {

        super(whoAmI, cityId, clientDetails);

        mPaymentProvider = paymentProvider;
        mServerPaymentProviderString = serverProviderString;
        mProviderClientData = providerClientData;
        mPaymentAction = paymentAction;
        mPurchaseId = purchaseId;
        mAmount = amount;
        mPaymentMethodType = paymentMethodType;
        mTickets = tickets;
        this.riskCorrelationId = riskCorrelationId;
        this.configId = configId;
    }

    @JsonProperty("amount")
    public Integer getAmount() {
        return mAmount;
    }

    @JsonProperty("payment_method_config_id")
    public String getConfigId() {
        return configId;
    }

    @JsonProperty("payment_action")
    public PaymentAction getPaymentAction() {
        return mPaymentAction;
    }

    @JsonProperty("payment_method_type")
    public PaymentMethodType getPaymentMethodType() {
        return mPaymentMethodType;
    }

    @JsonProperty("payment_provider")
    public PaymentProviderType getPaymentProvider() {
        return mPaymentProvider;
    }

    @JsonProperty("client_data")
    public PaymentProviderClientData getProviderClientData() {
        return mProviderClientData;
    }

    @JsonProperty("purchase_id")
    public String getPurchaseId() {
        return mPurchaseId;
    }

    @JsonProperty ("risk_correlation_id")
    public String getRiskCorrelationId() {
        return riskCorrelationId;
    }

    /**
     * The method name says Type, but it returns the raw string field, written under
     * server_payment_provider.
     */
    @JsonProperty("server_payment_provider")
    public String getServerPaymentProviderType() {
        return mServerPaymentProviderString;
    }

    @JsonProperty("tickets")
    public Map<String, Integer> getTickets() {
        return mTickets;
    }

    @NotNull
    @Override
    public String toString() {
        // Includes every field, among them the provider client data and the risk correlation ID,
        // so logging this request writes all of them out.
        return "PaymentClientDataReq{" +
                "mPaymentProvider=" + mPaymentProvider +
                "mServerPaymentProviderString=" + mServerPaymentProviderString +
                ", mProviderClientData=" + mProviderClientData +
                ", mPaymentAction=" + mPaymentAction +
                ", mPurchaseId='" + mPurchaseId + '\'' +
                ", mAmount='" + mAmount + '\'' +
                ", mPaymentMethodType=" + mPaymentMethodType +
                ", mTickets=" + mTickets +
                ", riskCorrelationId= "  +riskCorrelationId +
                ", configId= " + configId +
                '}';
    }
}
