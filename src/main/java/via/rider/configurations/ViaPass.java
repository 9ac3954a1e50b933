/*
 * Holds one "enabled" flag, set once by the Jackson creator and serialized back under that key.
 */
package via.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Pass settings from the features section.
 */
public class ViaPass implements Serializable {

    private final boolean enabled;

    /**
     * An absent key makes the flag false.
     */
    @JsonCreator
    public ViaPass(@JsonProperty("enabled") boolean enabled) {
        this.enabled = enabled;
    }

    @JsonProperty("enabled")
    public boolean isEnabled() {
        return enabled;
    }
}
