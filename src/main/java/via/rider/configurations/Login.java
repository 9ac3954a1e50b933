/*
 * Carries one flag, read and written under "email_password_disabled"; the value is fixed at
 * construction, so a changed setting needs a new instance.
 */
package via.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Login settings from the features section.
 */
public class Login implements Serializable {

    private final boolean emailPasswordDisabled;

    /**
     * An absent key yields false.
     */
    @JsonCreator
    public Login(@JsonProperty("email_password_disabled") boolean emailPasswordDisabled) {
        this.emailPasswordDisabled = emailPasswordDisabled;
    }

    @JsonProperty("email_password_disabled")
    public boolean isEmailPasswordDisabled() {
        return emailPasswordDisabled;
    }
}
