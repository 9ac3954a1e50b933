/*
 * Carries the number and type of a ticket the rider adds, under ticket_id and ticket_type. Jackson
 * reads it through the two-argument constructor, which gets null for a missing key. The
 * no-argument constructor and the setters serve code that builds one in steps.
 */
package via.rider.frontend.entity.rider.tickets;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A ticket the rider already holds and adds to the app: its number and type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TicketDetails implements Serializable {

    @JsonProperty("ticket_id")
    private String ticketId;
    @JsonProperty("ticket_type")
    private String ticketType;

    public TicketDetails() {
    }

    /**
     * For {"ticket_id":"42"} this yields ticketId "42" and ticketType null.
     */
    @JsonCreator
    public TicketDetails(@JsonProperty("ticket_id") String ticketId,
            @JsonProperty("ticket_type") String ticketType) {
        this.ticketId = ticketId;
        this.ticketType = ticketType;
    }

    @JsonProperty("ticket_id")
    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    @JsonProperty("ticket_type")
    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

}
