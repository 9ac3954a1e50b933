/*
 * Holds a display string and a numeric price in cents. Both are read through the Jackson creator
 * constructor from snake_case keys.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * The personal meter of a ride: the price so far.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonalMeterInfoResponse extends BaseResponse implements java.io.Serializable {

    /**
     * The text as the server formatted it. Nothing here keeps it in step with priceInCents.
     */
    @JsonProperty("price_text")
    private String priceText;
    /**
     * A boxed Long in cents, so 1250 means 12.50 in the major unit. A missing key stays null
     * instead of 0.
     */
    @JsonProperty("price_in_cents")
    private Long priceInCents;

    /**
     * Either value may be null independently of the other.
     */
    @JsonCreator
    public PersonalMeterInfoResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("price_text") String priceText,
            @JsonProperty("price_in_cents") Long priceInCents) {
        super(uuid);
        this.priceText = priceText;
        this.priceInCents = priceInCents;
    }

    @JsonProperty("price_text")
    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    @JsonProperty("price_in_cents")
    public Long getPriceInCents() {
        return priceInCents;
    }

    public void setPriceInCents(Long priceInCents) {
        this.priceInCents = priceInCents;
    }

}
