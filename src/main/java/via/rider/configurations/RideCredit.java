/*
 * Holds a single "enabled" flag, set once through the Jackson creator and serialized back under
 * that key.
 */
package via.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Ride credit settings from the features section.
 */
public class RideCredit implements Serializable {

    private final boolean enabled;

    /**
     * Missing from the JSON, the flag defaults to false.
     */
    @JsonCreator
    public RideCredit(@JsonProperty("enabled") boolean enabled) {
        this.enabled = enabled;
    }

    @JsonProperty("enabled")
    public boolean isEnabled() {
        return enabled;
    }
}
