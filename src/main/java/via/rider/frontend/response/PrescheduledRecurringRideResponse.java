/*
 * Holds the server's reply about a prescheduled recurring ride series. Jackson builds it through
 * the annotated constructor, which maps each snake_case JSON key to a field and passes the uuid up
 * to BaseResponse. After construction the fields are only read. The getters carry the same keys,
 * so writing an instance back to JSON reuses the keys it was read from. The exception is
 * hasPendingApproval, which is left out of JSON and derives a flag from the series status. The
 * class is Serializable, so the types of its non-transient fields must be Serializable too for
 * Java serialization to succeed.
 */
package via.rider.frontend.response;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

import via.rider.frontend.entity.ride.BookingEtaStatus;
import via.rider.frontend.entity.ride.PrescheduledConfirmationType;
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeries;
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesRide;
import via.rider.infra.frontend.response.BaseResponse;

public class PrescheduledRecurringRideResponse extends BaseResponse implements Serializable {
    private PrescheduledRecurringSeries mPrescheduledRecurringSeries;
    private ArrayList<PrescheduledRecurringSeriesRide> mPrescheduledRecurringSeriesRides;
    private String mTitle;
    private String mResponseButtonText;
    private String mBookReturnButtonText;
    private String mMessage;
    private String mResponseMessage;
    private PrescheduledConfirmationType mConfirmationType;
    /**
     * The pickup and dropoff bounds are boxed Long values, so an absent or null JSON value stays
     * null; callers must check for null before unboxing.
     */
    private Long mPickupStartTimestamp;
    private Long mPickupEndTimestamp;
    private Long mDropoffStartTimestamp;
    private Long mDropoffEndTimestamp;
    /**
     * This is the only final field. It is a primitive, so when the key is missing Jackson passes
     * false to the constructor under its default handling.
     */
    private final boolean mPendingForAssignment;
    private String mProposalOptionsId;
    /**
     * Like mPendingForAssignment, this primitive flag becomes false when its JSON key is missing.
     */
    private boolean shouldDisplayRecurringIntermodalDisclaimer;
    private BookingEtaStatus bookingEtaStatus;

    /**
     * In the parameter list, response_message comes before message, the reverse of the field
     * order, but each value is assigned to its matching field. Reordering the assignments without
     * checking the names would silently swap the two texts.
     */
    @JsonCreator
    public PrescheduledRecurringRideResponse(@JsonProperty("uuid") String uuid,
                                             @JsonProperty("prescheduled_recurring_series") PrescheduledRecurringSeries prescheduledRecurringSeries,
                                             @JsonProperty("prescheduled_recurring_series_rides") ArrayList<PrescheduledRecurringSeriesRide> prescheduledRecurringSeriesRides,
                                             @JsonProperty("title") String title,
                                             @JsonProperty("response_button_text") String responseButtonText,
                                             @JsonProperty("book_return_button_text") String bookReturnButtonText,
                                             @JsonProperty("response_message") String responseMessage,
                                             @JsonProperty("message") String message,
                                             @JsonProperty("confirmation_type") PrescheduledConfirmationType confirmationType,
                                             @JsonProperty("pickup_start_timestamp") Long pickupStartTimestamp,
                                             @JsonProperty("pickup_end_timestamp") Long pickupEndTimestamp,
                                             @JsonProperty("dropoff_start_timestamp") Long dropoffStartTimestamp,
                                             @JsonProperty("dropoff_end_timestamp") Long dropoffEndTimestamp,
                                             @JsonProperty("pending_for_assignment") boolean pendingForAssignment,
                                             @JsonProperty("proposal_options_id") String proposalOptionsId,
                                             @JsonProperty("should_display_recurring_intermodal_disclaimer") boolean shouldDisplayIntermodalDisclaimer,
                                             @JsonProperty("booking_eta_status") BookingEtaStatus bookingEtaStatus) {
        // BaseResponse receives the uuid, and everything else is stored as given. The rides list
        // is kept, not copied, so changing the list returned by
        // getPrescheduledRecurringSeriesRides changes this response as well.
        super(uuid);
        this.mPrescheduledRecurringSeries = prescheduledRecurringSeries;
        this.mPrescheduledRecurringSeriesRides = prescheduledRecurringSeriesRides;
        this.mTitle = title;
        this.mResponseButtonText = responseButtonText;
        this.mBookReturnButtonText = bookReturnButtonText;
        this.mMessage = message;
        this.mResponseMessage = responseMessage;
        this.mConfirmationType = confirmationType;
        this.mPickupStartTimestamp = pickupStartTimestamp;
        this.mPickupEndTimestamp = pickupEndTimestamp;
        this.mDropoffStartTimestamp = dropoffStartTimestamp;
        this.mDropoffEndTimestamp = dropoffEndTimestamp;
        this.mPendingForAssignment = pendingForAssignment;
        this.mProposalOptionsId = proposalOptionsId;
        this.shouldDisplayRecurringIntermodalDisclaimer = shouldDisplayIntermodalDisclaimer;
        this.bookingEtaStatus = bookingEtaStatus;
    }

    /**
     * This value may be null when the key is absent, so check it before use.
     */
    @Nullable
    @JsonProperty("book_return_button_text")
    public String getBookReturnButtonText() { return mBookReturnButtonText; }

    @JsonProperty("booking_eta_status")
    public BookingEtaStatus getBookingEtaStatus(){ return bookingEtaStatus; }

    @JsonProperty("confirmation_type")
    public PrescheduledConfirmationType getConfirmationType() { return mConfirmationType; }

    @JsonProperty("dropoff_end_timestamp")
    public Long getDropoffEndTimestamp() { return mDropoffEndTimestamp; }

    @JsonProperty("dropoff_start_timestamp")
    public Long getDropoffStartTimestamp() { return mDropoffStartTimestamp; }

    @JsonProperty("message")
    public String getMessage() { return mMessage; }

    @JsonProperty("pickup_end_timestamp")
    public Long getPickupEndTimestamp() { return mPickupEndTimestamp; }

    @JsonProperty("pickup_start_timestamp")
    public Long getPickupStartTimestamp() { return mPickupStartTimestamp; }

    @JsonProperty("prescheduled_recurring_series")
    public PrescheduledRecurringSeries getPrescheduledRecurringSeries() {
        return mPrescheduledRecurringSeries;
    }

    @JsonProperty("prescheduled_recurring_series_rides")
    public ArrayList<PrescheduledRecurringSeriesRide> getPrescheduledRecurringSeriesRides() {
        return mPrescheduledRecurringSeriesRides;
    }

    @JsonProperty("proposal_options_id")
    public String getProposalOptionsId() {
        return mProposalOptionsId;
    }

    @JsonProperty("response_button_text")
    public String getResponseButtonText() { return mResponseButtonText; }
    @JsonProperty("response_message")
    public String getResponseMessage() {
        return mResponseMessage;
    }

    @JsonProperty("title")
    public String getTitle() { return mTitle; }

    @JsonIgnore
    public boolean hasPendingApproval() {
        return "pending_approval".equals(mPrescheduledRecurringSeries.getStatus());
    }

    @JsonProperty("pending_for_assignment")
    public boolean isPendingForAssignment() {
        return mPendingForAssignment;
    }

    @JsonProperty("should_display_recurring_intermodal_disclaimer")
    public boolean shouldDisplayRecurringIntermodalDisclaimer() {
        return shouldDisplayRecurringIntermodalDisclaimer;
    }
}
