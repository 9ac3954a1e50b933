/*
 * Heartbeat flags, read from the "reload_account" and "logout" keys into boxed Booleans through
 * the no-argument constructor and the annotated fields.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * What the heartbeat tells the app about the rider's account: reload it, or log out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RiderAccountRelatedCommands implements Serializable {

    @JsonProperty("reload_account")
    private Boolean isReloadAccount;
    @JsonProperty("logout")
    private Boolean isLogout;

    public RiderAccountRelatedCommands() {
    }

    /**
     * A missing key leaves null here, and unboxing that null into a boolean throws
     * NullPointerException, so a null check or Boolean.TRUE.equals is needed before branching on
     * it.
     */
    @JsonProperty("reload_account")
    public Boolean isReloadAccount() {
        return isReloadAccount;
    }

    public void setReloadAccount(Boolean isReloadAccount) {
        this.isReloadAccount = isReloadAccount;
    }

    @JsonProperty("logout")
    public Boolean isLogout() {
        return isLogout;
    }

    public void setLogout(Boolean isLogout) {
        this.isLogout = isLogout;
    }

}
