/*
 * Result of toggling a pass's auto-renewal: the annotated constructor hands the uuid to
 * BaseResponse and keeps "auto_renew" as a boxed Boolean, readable and replaceable afterwards.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * Answer to switching the pass's auto-renewal: whether it is on now.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SetAutoRenewResponse extends BaseResponse implements java.io.Serializable {

    @JsonProperty("auto_renew")
    private Boolean isAutoRenew;

    @JsonCreator
    public SetAutoRenewResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("auto_renew") Boolean isAutoRenew) {
        super(uuid);
        this.isAutoRenew = isAutoRenew;
    }

    /**
     * Null when "auto_renew" was absent from the JSON, and unboxing null throws
     * NullPointerException, so a plain boolean context needs a null check first.
     */
    @JsonProperty("auto_renew")
    public Boolean isAutoRenew() {
        return isAutoRenew;
    }

    public void setAutoRenew(Boolean isAutoRenew) {
        this.isAutoRenew = isAutoRenew;
    }

}
