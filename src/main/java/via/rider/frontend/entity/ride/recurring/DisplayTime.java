package via.rider.frontend.entity.ride.recurring;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A time as a prebooked series shows it: the text, and the time it stands for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DisplayTime implements Serializable {

    @JsonProperty("text")
    private String text;
    @JsonProperty("timestamp")
    private Long timestamp;
    @JsonProperty("opening_timeslot_ts")
    private Long openingTimeSlotsTs;

    public DisplayTime() {
    }

    @JsonProperty("text")
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @JsonProperty("timestamp")
    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /** Start of the booking window for the time shown. */
    @JsonProperty("opening_timeslot_ts")
    public Long getOpeningTimeSlotsTs() {
        return openingTimeSlotsTs;
    }

    public void setOpeningTimeSlotsTs(Long openingTimeSlotsTs) {
        this.openingTimeSlotsTs = openingTimeSlotsTs;
    }
}
