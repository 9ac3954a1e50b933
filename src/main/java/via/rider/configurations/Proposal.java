/*
 * Carries one flag, "show_price_breakdown", which Jackson sets through the constructor and writes
 * back under the same key; the instance never changes after that.
 */
package via.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Proposal screen settings from the features section.
 */
public class Proposal implements Serializable {

    private final boolean showPriceBreakdown;

    /**
     * With the key absent the flag is false.
     */
    @JsonCreator
    public Proposal(@JsonProperty("show_price_breakdown") boolean showPriceBreakdown) {
        this.showPriceBreakdown = showPriceBreakdown;
    }

    @JsonProperty("show_price_breakdown")
    public boolean isShowPriceBreakdown() {
        return showPriceBreakdown;
    }
}
