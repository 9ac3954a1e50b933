/*
 * Jackson fills this from the heartbeat's command object and ignores any keys it does not know. It
 * holds two reload flags and an optional message.
 */
package via.rider.frontend.misc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * What the heartbeat tells the app to do: reload its configuration or the account, or show a message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppRelatedCommands implements Serializable {

    /**
     * Boxed Boolean, so a missing key stays null rather than false. Callers must check for null
     * before unboxing.
     */
    @JsonProperty("reload_configuration")
    private Boolean isReloadConfiguration;
    @JsonProperty("reload_account")
    private Boolean isReloadAccount;
    @JsonProperty("message")
    private String message;

    public AppRelatedCommands() {
    }

    @JsonProperty("reload_configuration")
    public Boolean isReloadConfiguration() {
        return isReloadConfiguration;
    }

    public void setReloadConfiguration(Boolean isReloadConfiguration) {
        this.isReloadConfiguration = isReloadConfiguration;
    }

    @JsonProperty("reload_account")
    public Boolean isReloadAccount() {
        return isReloadAccount;
    }

    public void setReloadAccount(Boolean isReloadAccount) {
        this.isReloadAccount = isReloadAccount;
    }

    /**
     * Null when the heartbeat sends no message.
     */
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
