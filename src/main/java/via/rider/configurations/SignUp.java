/*
 * Holds four independent sign-up flags, each bound to its own snake_case key for both reading and
 * writing; all are final, so the object is fixed once Jackson builds it.
 */
package via.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Sign-up settings from the features section. Absent booleans are false, so email and password stay enabled and the email subscription box is off unless set.
 */
public class SignUp implements Serializable {

    private final boolean emailPasswordDisabled;
    private final boolean emailSubscriptionEnabled;
    private final boolean emailOptOut;
    private final boolean subscribeEmailCheckedByDefault;

    /**
     * Jackson matches each argument by its key, not by position, so the JSON fields may come in
     * any order or be left out.
     */
    @JsonCreator
    public SignUp(@JsonProperty("email_password_disabled") boolean emailPasswordDisabled, @JsonProperty("email_subscription_enabled") boolean emailSubscriptionEnabled, @JsonProperty("email_opt_out") boolean emailOptOut, @JsonProperty("subscribe_email_checked_by_default") boolean subscribeEmailCheckedByDefault) {
        this.emailPasswordDisabled = emailPasswordDisabled;
        this.emailSubscriptionEnabled = emailSubscriptionEnabled;
        this.emailOptOut = emailOptOut;
        this.subscribeEmailCheckedByDefault = subscribeEmailCheckedByDefault;
    }

    /**
     * Each getter's annotation repeats the constructor's key, so serializing an instance produces
     * the same four keys it was read from.
     */
    @JsonProperty("email_password_disabled")
    public boolean isEmailPasswordDisabled() {
        return emailPasswordDisabled;
    }

    @JsonProperty("email_subscription_enabled")
    public boolean isEmailSubscriptionEnabled() {
        return emailSubscriptionEnabled;
    }

    @JsonProperty("email_opt_out")
    public boolean isEmailOptOut() {
        return emailOptOut;
    }

    @JsonProperty("subscribe_email_checked_by_default")
    public boolean isSubscribeEmailCheckedByDefault() {
        return subscribeEmailCheckedByDefault;
    }
}
