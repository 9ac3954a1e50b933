package via.rider.frontend.entity.rider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * The rider's balance: ride credit left on the account.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountBalance implements Serializable {

    @JsonProperty("balance_ride_credit")
    private Double balanceRideCredit;
    @JsonProperty("currency")
    private String currency;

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

}
