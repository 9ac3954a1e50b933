package via.rider.frontend.entity.support.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import via.rider.frontend.entity.support.SupportAction;

/**
 * A contact support item of the account screen: the support actions the contact support bottom
 * sheet lists.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GooglePayLauncherComponent implements Serializable {

    @JsonProperty("actions")
    private List<SupportAction> actions;

    public GooglePayLauncherComponent() {
    }

    @JsonProperty("actions")
    public List<SupportAction> getActions() {
        return actions;
    }

    public void setActions(List<SupportAction> actions) {
        this.actions = actions;
    }
}
