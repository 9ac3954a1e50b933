/*
 * Holds the "show_profile_details" flag, fixed once Jackson builds the object through the
 * annotated constructor and written back under the same key.
 */
package via.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Toolbar settings from the features section.
 */
public class Toolbar implements Serializable {

    private final boolean showProfileDetails;

    /**
     * Left out of the JSON, the flag is false.
     */
    @JsonCreator
    public Toolbar(@JsonProperty("show_profile_details") boolean showProfileDetails) {
        this.showProfileDetails = showProfileDetails;
    }

    @JsonProperty("show_profile_details")
    public boolean isShowProfileDetails() {
        return showProfileDetails;
    }
}
