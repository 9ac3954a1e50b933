/*
 * Jackson builds this answer through its @JsonCreator constructor: the uuid goes to BaseResponse
 * and the message to show is kept here.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * Answer to cancelling a prebooked (recurring) ride: the message to show.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CancelPrescheduledRecurringSeriesRideResponse extends BaseResponse implements java.io.Serializable {

    /**
     * Null when the answer has no message key.
     */
    @JsonProperty("message")
    private String message;

    /**
     * A missing message key arrives as null. Unknown keys are ignored by the class annotation.
     */
    @JsonCreator
    public CancelPrescheduledRecurringSeriesRideResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("message") String message) {
        super(uuid);
        this.message = message;
    }

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
