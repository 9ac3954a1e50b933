/*
 * Carries one immutable flag read and written under the key "enabled"; Jackson fills it through
 * the annotated constructor.
 */
package via.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Refer-a-friend settings from the features section.
 */
public class ReferFriends implements Serializable {

    private final boolean enabled;

    /**
     * An absent key gives false.
     */
    @JsonCreator
    public ReferFriends(@JsonProperty("enabled") boolean enabled) {
        this.enabled = enabled;
    }

    @JsonProperty("enabled")
    public boolean isEnabled() {
        return enabled;
    }
}
