/*
 * Holds the lines of a price breakdown and its total, decoded by Jackson with unknown keys
 * skipped.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * How the price of the current ride adds up: the lines to show and the total.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PricingBreakdown implements Serializable {

    @JsonProperty("items")
    private List<PriceInfo> items;
    /**
     * The total is text ready to show, not a number; nothing here sums the items or checks the
     * total against them.
     */
    @JsonProperty("total")
    private String total;

    public PricingBreakdown() {
    }

    @JsonProperty("items")
    public List<PriceInfo> getItems() {
        return items;
    }

    public void setItems(List<PriceInfo> items) {
        this.items = items;
    }

    @JsonProperty("total")
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}
