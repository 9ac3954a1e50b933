/*
 * Holds the trip's support settings: an enabled flag under enabled and a list of SupportAction
 * entries under actions, built with the no-argument constructor.
 */
package via.rider.frontend.entity.support;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * The support the current trip offers: whether to show it, and its actions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TripSupport implements Serializable {

    @JsonProperty("enabled")
    private Boolean isEnabled;
    @JsonProperty("actions")
    private List<SupportAction> actions;

    public TripSupport() {
    }

    /**
     * Null when enabled is absent, so check it before unboxing; the annotation keeps this
     * is-prefixed getter in the JSON.
     */
    @JsonProperty("enabled")
    public Boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @JsonProperty("actions")
    public List<SupportAction> getActions() {
        return actions;
    }

    public void setActions(List<SupportAction> actions) {
        this.actions = actions;
    }

}
