package via.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Profile settings from the features section. With the business profile flow on, a new business profile is completed on the payment method screen.
 */
public class Profile implements Serializable {

    private final boolean businessProfileFlowEnabled;

    @JsonCreator
    public Profile(@JsonProperty("business_profile_flow_enabled") boolean businessProfileFlowEnabled) {
        this.businessProfileFlowEnabled = businessProfileFlowEnabled;
    }

    @JsonProperty("business_profile_flow_enabled")
    public boolean isBusinessProfileFlowEnabled() {
        return businessProfileFlowEnabled;
    }
}
