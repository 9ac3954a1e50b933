/*
 * Immutable, serializable wrapper for the single "enabled" flag; under Jackson's default settings
 * a missing key reads as false.
 */
package via.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class KioskMode implements Serializable {

    private final boolean enabled;

    @JsonCreator
    public KioskMode(@JsonProperty("enabled") boolean enabled) {
        this.enabled = enabled;
    }

    @JsonProperty("enabled")
    public boolean isEnabled() {
        return enabled;
    }
}
