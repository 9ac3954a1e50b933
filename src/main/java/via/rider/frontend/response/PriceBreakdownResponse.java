/*
 * Wraps one PricingBreakdown read from the "breakdown" key through the Jackson creator
 * constructor. Unknown keys are skipped.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.frontend.entity.ride.PricingBreakdown;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * How the price of a ride adds up.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceBreakdownResponse extends BaseResponse implements java.io.Serializable {

    /**
     * Null when the key is missing or null. The object is kept as deserialized, and no totals are
     * computed here.
     */
    @JsonProperty("breakdown")
    private PricingBreakdown breakdown;

    /**
     * Passes the uuid to BaseResponse, then stores the breakdown as given.
     */
    @JsonCreator
    public PriceBreakdownResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("breakdown") PricingBreakdown breakdown) {
        super(uuid);
        this.breakdown = breakdown;
    }

    @JsonProperty("breakdown")
    public PricingBreakdown getBreakdown() {
        return breakdown;
    }

    public void setBreakdown(PricingBreakdown breakdown) {
        this.breakdown = breakdown;
    }

}
