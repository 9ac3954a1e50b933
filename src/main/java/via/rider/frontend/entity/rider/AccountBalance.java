/*
 * Bean for the rider's credit balance as Jackson parses it: the amount, the currency code, the
 * auto-refill flag and the credit packages on sale. The balance and currency have setters, but
 * auto_refill and purchase_options have only getters, so only Jackson sets them, through the
 * annotated fields.
 */
package via.rider.frontend.entity.rider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

import via.rider.frontend.entity.purchase.CreditPurchaseOption;

/**
 * The rider's balance: ride credit left on the account, whether it refills itself, and the
 * amounts of credit on sale.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountBalance implements Serializable {

    /**
     * A boxed Double, so a missing balance is null rather than 0.0.
     */
    @JsonProperty("balance_ride_credit")
    private Double balanceRideCredit;
    @JsonProperty("currency")
    private String currency;
    /**
     * A boxed Boolean, so isAutoRefill() can return null; unboxing it in a boolean condition then
     * throws NullPointerException.
     */
    @JsonProperty("auto_refill")
    private Boolean isAutoRefill;
    @JsonProperty("purchase_options")
    private List<CreditPurchaseOption> purchaseOptions;

    public AccountBalance() {
    }

    @JsonProperty("balance_ride_credit")
    public Double getBalanceRideCredit() {
        return balanceRideCredit;
    }

    public void setBalanceRideCredit(Double balanceRideCredit) {
        this.balanceRideCredit = balanceRideCredit;
    }

    @JsonProperty("currency")
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @JsonProperty("auto_refill")
    public Boolean isAutoRefill() {
        return isAutoRefill;
    }

    @JsonProperty("purchase_options")
    public List<CreditPurchaseOption> getPurchaseOptions() {
        return purchaseOptions;
    }
}
