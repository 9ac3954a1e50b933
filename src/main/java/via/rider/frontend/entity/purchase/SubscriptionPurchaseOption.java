/*
 * Describes one pass offer from the backend, decoded by Jackson from snake_case keys with unknown
 * keys skipped. Besides the price in cents, it carries display text, a colour and an image link,
 * all passed on as the strings received.
 */
package via.rider.frontend.entity.purchase;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A pass the rider may buy, with its price and how the offer is shown.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubscriptionPurchaseOption implements Serializable {

    @JsonProperty("id")
    private Long id;
    /**
     * Whole cents in the currency below, so 2500 is 25.00; null when the key is absent.
     */
    @JsonProperty("amount_to_pay_in_cents")
    private Long amountToPayInCents;
    @JsonProperty("option_explanation")
    private String optionExplanation;
    /**
     * option_body and option_body_new are separate keys kept side by side. Nothing here falls back
     * from one to the other when one is null.
     */
    @JsonProperty("option_body")
    private String optionBody;
    @JsonProperty("option_body_new")
    private String optionBodyNew;
    /**
     * Boxed Boolean with three states: true, false, or null when the backend did not say. Unboxing
     * null into a boolean would throw.
     */
    @JsonProperty("includes_tax")
    private Boolean includesTax;
    @JsonProperty("currency")
    private String currency;
    /**
     * Kept as the raw string; no colour format is parsed or checked here.
     */
    @JsonProperty("color")
    private String color;
    /**
     * Header image link, stored as text and not validated.
     */
    @JsonProperty("header_image_url")
    private String headerImageUrl;

    public SubscriptionPurchaseOption() {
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

    @JsonProperty("option_explanation")
    public String getOptionExplanation() {
        return optionExplanation;
    }

    public void setOptionExplanation(String optionExplanation) {
        this.optionExplanation = optionExplanation;
    }

    @JsonProperty("option_body")
    public String getOptionBody() {
        return optionBody;
    }

    public void setOptionBody(String optionBody) {
        this.optionBody = optionBody;
    }

    @JsonProperty("option_body_new")
    public String getOptionBodyNew() {
        return optionBodyNew;
    }

    public void setOptionBodyNew(String optionBodyNew) {
        this.optionBodyNew = optionBodyNew;
    }

    @JsonProperty("includes_tax")
    public Boolean getIncludesTax() {
        return includesTax;
    }

    public void setIncludesTax(Boolean includesTax) {
        this.includesTax = includesTax;
    }

    @JsonProperty("currency")
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @JsonProperty("color")
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @JsonProperty("header_image_url")
    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    public void setHeaderImageUrl(String headerImageUrl) {
        this.headerImageUrl = headerImageUrl;
    }

}
