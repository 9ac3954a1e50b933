/*
 * Bean for the menu entry that sells passes: its label, an enabled flag and the passes on sale.
 * purchase_options has no setter, so only Jackson fills it, through the annotated field.
 */
package via.rider.frontend.entity.rider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

import via.rider.frontend.entity.purchase.SubscriptionPurchaseOption;

/**
 * How the menu offers buying a pass: the name the menu shows for it, and the passes on sale.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BuySubscriptionInfo implements Serializable {

    @JsonProperty("menu_name")
    private String menuName;
    /**
     * A boxed Boolean, so isEnabled() returns null when enabled is missing, and unboxing that in a
     * condition throws NullPointerException.
     */
    @JsonProperty("enabled")
    private Boolean isEnabled;
    @JsonProperty("purchase_options")
    private List<SubscriptionPurchaseOption> purchaseOptions;

    public BuySubscriptionInfo() {
    }

    @JsonProperty("menu_name")
    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    @JsonProperty("enabled")
    public Boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @JsonProperty("purchase_options")
    public List<SubscriptionPurchaseOption> getPurchaseOptions() {
        return purchaseOptions;
    }
}
