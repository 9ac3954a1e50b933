/*
 * Carries one support feature flag, read from the JSON key
 * show_additional_actions_in_live_support. The accessor is annotated with the same key, so the
 * flag is written back under that name; a primitive cannot be null, so the flag is always present.
 */
package via.rider.frontend.entity.support;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SupportFeatureToggles {
    private boolean mShowAdditionalSupportOptions;

    @JsonCreator
    public SupportFeatureToggles(@JsonProperty(value = "show_additional_actions_in_live_support") boolean showAdditionalSupportOptions) {
        this.mShowAdditionalSupportOptions = showAdditionalSupportOptions;
    }

    @JsonProperty(value = "show_additional_actions_in_live_support")
    public boolean showAdditionalSupportOptions() {
        return this.mShowAdditionalSupportOptions;
    }
}
