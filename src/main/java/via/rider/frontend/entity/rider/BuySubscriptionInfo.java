package via.rider.frontend.entity.rider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * How the menu offers buying a pass: the name the menu shows for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BuySubscriptionInfo implements Serializable {

    @JsonProperty("menu_name")
    private String menuName;
    @JsonProperty("enabled")
    private Boolean isEnabled;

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

}
