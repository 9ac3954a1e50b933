/*
 * Holds the backend's answer to adding tickets: a count under added_count and a message under
 * message, read into an object made by the no-argument constructor.
 */
package via.rider.frontend.entity.rider.tickets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * The tickets added, as the backend answers: how many were added and the message to show.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TicketDetails2 implements Serializable {

    /**
     * Boxed, so it is null when the key is missing, and unboxing it into an int then throws
     * NullPointerException.
     */
    @JsonProperty("added_count")
    private Integer addedCount;
    @JsonProperty("message")
    private String message;

    public TicketDetails2() {
    }

    @JsonProperty("added_count")
    public Integer getAddedCount() {
        return addedCount;
    }

    public void setAddedCount(Integer addedCount) {
        this.addedCount = addedCount;
    }

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
