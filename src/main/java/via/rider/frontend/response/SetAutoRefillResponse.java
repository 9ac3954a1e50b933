/*
 * Result of toggling credit auto-refill: Jackson passes the uuid to BaseResponse and stores
 * "auto_refill" as a boxed Boolean that the getter and setter expose.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * Answer to switching credit auto-refill: whether it is on now.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SetAutoRefillResponse extends BaseResponse implements java.io.Serializable {

    @JsonProperty("auto_refill")
    private Boolean isAutoRefill;

    @JsonCreator
    public SetAutoRefillResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("auto_refill") Boolean isAutoRefill) {
        super(uuid);
        this.isAutoRefill = isAutoRefill;
    }

    /**
     * Returns null when the answer omitted "auto_refill"; unboxing that into a boolean throws
     * NullPointerException, so test it against null or Boolean.TRUE.
     */
    @JsonProperty("auto_refill")
    public Boolean isAutoRefill() {
        return isAutoRefill;
    }

    public void setAutoRefill(Boolean isAutoRefill) {
        this.isAutoRefill = isAutoRefill;
    }

}
