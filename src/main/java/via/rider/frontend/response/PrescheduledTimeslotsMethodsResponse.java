/*
 * Maps a reply with two lists, booking types and timeslot-method names. Both are read through the
 * Jackson creator constructor from snake_case keys.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;
import via.rider.frontend.entity.ride.recurring.BookingTypeEnum;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * How rides may be booked at this origin and destination: the booking types and the timeslot methods supported.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescheduledTimeslotsMethodsResponse extends BaseResponse implements java.io.Serializable {

    /**
     * Stored in JSON order and by reference. It is null when "booking_types" is absent.
     */
    @JsonProperty("booking_types")
    private List<BookingTypeEnum> bookingTypes;
    /**
     * Plain strings, so no value is checked against a known set while parsing. Any text the server
     * sends is kept as is.
     */
    @JsonProperty("supported_timeslots_methods")
    private List<String> supportedTimeslotsMethods;

    /**
     * Each list is null if its key is missing, independently of the other. The uuid goes to
     * BaseResponse first.
     */
    @JsonCreator
    public PrescheduledTimeslotsMethodsResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("booking_types") List<BookingTypeEnum> bookingTypes,
            @JsonProperty("supported_timeslots_methods") List<String> supportedTimeslotsMethods) {
        super(uuid);
        this.bookingTypes = bookingTypes;
        this.supportedTimeslotsMethods = supportedTimeslotsMethods;
    }

    @JsonProperty("booking_types")
    public List<BookingTypeEnum> getBookingTypes() {
        return bookingTypes;
    }

    public void setBookingTypes(List<BookingTypeEnum> bookingTypes) {
        this.bookingTypes = bookingTypes;
    }

    @JsonProperty("supported_timeslots_methods")
    public List<String> getSupportedTimeslotsMethods() {
        return supportedTimeslotsMethods;
    }

    public void setSupportedTimeslotsMethods(List<String> supportedTimeslotsMethods) {
        this.supportedTimeslotsMethods = supportedTimeslotsMethods;
    }

}
