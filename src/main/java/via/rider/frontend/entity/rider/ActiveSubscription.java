/*
 * Mutable bean for the pass the rider holds now, filled by Jackson from the id, title,
 * expiration_ts and auto_renew keys, or through its setters.
 */
package via.rider.frontend.entity.rider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * The pass (subscription) the rider holds now.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActiveSubscription implements Serializable {

    @JsonProperty("id")
    private Long id;
    @JsonProperty("title")
    private String title;
    /**
     * A boxed Long, so the expiry is null when its key is missing.
     */
    @JsonProperty("expiration_ts")
    private Long expirationTs;
    /**
     * isAutoRenew() returns a boxed Boolean that is null when auto_renew is missing; test it with
     * Boolean.TRUE.equals(...) rather than unboxing it, which would throw.
     */
    @JsonProperty("auto_renew")
    private Boolean isAutoRenew;

    public ActiveSubscription() {
    }

    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("expiration_ts")
    public Long getExpirationTs() {
        return expirationTs;
    }

    public void setExpirationTs(Long expirationTs) {
        this.expirationTs = expirationTs;
    }

    @JsonProperty("auto_renew")
    public Boolean isAutoRenew() {
        return isAutoRenew;
    }

    public void setAutoRenew(Boolean isAutoRenew) {
        this.isAutoRenew = isAutoRenew;
    }

}
