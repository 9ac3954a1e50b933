/*
 * Holds the "keyboard_tracking" flag, set once by Jackson through the annotated constructor and
 * written back under that key by the getter.
 */
package via.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Set pickup / drop-off settings from the features section.
 */
public class SetPickupDropoff implements Serializable {

    private final boolean keyboardTracking;

    /**
     * The flag is false when the key is absent.
     */
    @JsonCreator
    public SetPickupDropoff(@JsonProperty("keyboard_tracking") boolean keyboardTracking) {
        this.keyboardTracking = keyboardTracking;
    }

    @JsonProperty("keyboard_tracking")
    public boolean isKeyboardTracking() {
        return keyboardTracking;
    }
}
