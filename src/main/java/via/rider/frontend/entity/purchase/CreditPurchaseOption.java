/*
 * Describes one credit bundle from the backend's purchase options, decoded by Jackson from
 * snake_case keys with unknown keys skipped. Both money values are whole cents in the one currency
 * string.
 */
package via.rider.frontend.entity.purchase;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * An amount of ride credit the rider may buy, and its price.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreditPurchaseOption implements Serializable {

    @JsonProperty("id")
    private Long id;
    /**
     * Boxed Long: a missing key gives null, and unboxing it into a long would throw
     * NullPointerException. For example, 900 to pay and 1000 of credit means paying 9.00 for 10.00
     * of credit in the same currency. Nothing here checks that the credit is at least the price.
     */
    @JsonProperty("amount_to_pay_in_cents")
    private Long amountToPayInCents;
    @JsonProperty("credit_amount_in_cents")
    private Long creditAmountInCents;
    @JsonProperty("currency")
    private String currency;
    @JsonProperty("option_body")
    private String optionBody;

    public CreditPurchaseOption() {
    }

    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @JsonProperty("amount_to_pay_in_cents")
    public Long getAmountToPayInCents() {
        return amountToPayInCents;
    }

    public void setAmountToPayInCents(Long amountToPayInCents) {
        this.amountToPayInCents = amountToPayInCents;
    }

    @JsonProperty("credit_amount_in_cents")
    public Long getCreditAmountInCents() {
        return creditAmountInCents;
    }

    public void setCreditAmountInCents(Long creditAmountInCents) {
        this.creditAmountInCents = creditAmountInCents;
    }

    @JsonProperty("currency")
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @JsonProperty("option_body")
    public String getOptionBody() {
        return optionBody;
    }

    public void setOptionBody(String optionBody) {
        this.optionBody = optionBody;
    }

}
