/*
 * Snapshot of the rider's state from a server reply, covering the current and prescheduled rides,
 * app and account commands, pricing and ride-status data. Jackson fills every field through the
 * single creator constructor, and each getter writes its value back under the same key. The class
 * implements Serializable, so instances can go through Java serialization as long as every
 * referenced object is serializable too.
 */
package via.rider.frontend.response;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import via.rider.frontend.entity.intermodal.InterModalData;
import via.rider.frontend.entity.ride.PassengerCountChangeInfo;
import via.rider.frontend.entity.ride.PrescheduledRide;
import via.rider.frontend.entity.ride.PricingBreakdown;
import via.rider.frontend.entity.ride.RideDetails;
import via.rider.frontend.entity.ride.RideStatus;
import via.rider.frontend.entity.ride.RideSupplier;
import via.rider.frontend.entity.ride.RiderBoardingPass;
import via.rider.frontend.entity.support.TripSupport;
import via.rider.frontend.misc.AppRelatedCommands;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * Java serialization writes every non-transient field, so any field type here that is not
 * Serializable makes writing an instance fail with NotSerializableException.
 */
public class HeartBeatResponse extends BaseResponse implements Serializable {
    /**
     * The three final fields and all the others are assigned only in the constructor below.
     */
    private final PricingBreakdown pricingBreakDown;
    /**
     * A boxed Long, so an absent "active_persona_id" stays null instead of becoming 0.
     */
    private final Long mActivePersonaId;
    @Nullable
    private final InterModalData interModalData;
    private List<PrescheduledRide> prescheduledRides;
    private RideDetails currentRideDetails;
    private AppRelatedCommands appCommands;
    private RiderAccountRelatedCommands accountCommands;
    private RideStatus pendingRideStatus;
    private String noAvailableDriverMessage;
    private Long proposalId;
    private RideSupplier rideSupplier;
    private String mLongEtaDissMsg;
    /**
     * Boxed, so null means the key was absent, which differs from a count of 0. It arrives
     * separately from the list, and nothing here checks it against the list size.
     */
    private Integer mPrescheduledRidesCount;
    /**
     * A boxed Long from "feedback_ride"; it is null when the reply has none.
     */
    private Long mFeedbackRide;
    private String mRouteIdentifier;
    private RiderBoardingPass boardingPass;
    private PassengerCountChangeInfo passengerCountChangeInfo;
    private TripSupport mTripSupport;

    @JsonCreator
    public HeartBeatResponse(@JsonProperty("uuid") String uuid,
                             @JsonProperty("current_ride_details") RideDetails currentRideDetails,
                             @JsonProperty("prescheduled_rides") List<PrescheduledRide> prescheduledRides,
                             @JsonProperty("app_commands") AppRelatedCommands appRelatedCommands,
                             @JsonProperty("account_commands") RiderAccountRelatedCommands accountCommands,
                             @JsonProperty("pricing_breakdown") PricingBreakdown breakdown,
                             @JsonProperty("pending_ride_status") RideStatus pendingRideStatus,
                             @JsonProperty("no_available_driver_message") String noAvailableDriverMessage,
                             @JsonProperty("proposal_id") Long proposalId,
                             @JsonProperty("ride_supplier") RideSupplier rideSupplier,
                             @JsonProperty("long_eta_diff_msg") String longEtaDissMsg,
                             @JsonProperty("prescheduled_rides_count") Integer prescheduledRidesCount,
                             @JsonProperty("feedback_ride") Long feedbackRide,
                             @JsonProperty("route_identifier") String routeIdentifier,
                             @JsonProperty("boarding_pass") RiderBoardingPass boardingPass,
                             @JsonProperty("passenger_count_change") PassengerCountChangeInfo passengerCountChangeInfo,
                             @JsonProperty("trip_support") TripSupport tripSupport,
                             @JsonProperty("active_persona_id") Long activePersonaId,
                             @JsonProperty("inter_modal_data") @Nullable InterModalData interModalData) {
        super(uuid);
        this.prescheduledRides = prescheduledRides;
        this.currentRideDetails = currentRideDetails;
        this.appCommands = appRelatedCommands;
        this.accountCommands = accountCommands;
        // The parameter named breakdown is stored in pricingBreakDown and returned under
        // "pricing_breakdown".
        this.pricingBreakDown = breakdown;
        this.pendingRideStatus = pendingRideStatus;
        this.noAvailableDriverMessage = noAvailableDriverMessage;
        this.proposalId = proposalId;
        this.rideSupplier = rideSupplier;
        this.mLongEtaDissMsg = longEtaDissMsg;
        this.mPrescheduledRidesCount = prescheduledRidesCount;
        this.mFeedbackRide = feedbackRide;
        this.mRouteIdentifier = routeIdentifier;
        this.boardingPass = boardingPass;
        this.passengerCountChangeInfo = passengerCountChangeInfo;
        this.mTripSupport = tripSupport;
        this.mActivePersonaId = activePersonaId;
        this.interModalData = interModalData;
    }

    @JsonProperty("account_commands")
    public RiderAccountRelatedCommands getAccountCommands() {
        return accountCommands;
    }

    @JsonProperty("active_persona_id")
    @Nullable
    public Long getActivePersonaId() {
        return mActivePersonaId;
    }

    @JsonProperty("app_commands")
    public AppRelatedCommands getAppCommands() {
        return appCommands;
    }

    @JsonProperty("boarding_pass")
    public RiderBoardingPass getBoardingPass() {
        return boardingPass;
    }

    /**
     * The reply may carry no current ride, so callers must check for null before reading its
     * details.
     */
    @JsonProperty("current_ride_details")
    @Nullable
    public RideDetails getCurrentRideDetails() {
        return currentRideDetails;
    }

    /**
     * Not marked nullable, yet as a boxed Long it is null whenever the key is missing, and
     * unboxing it without a check throws NullPointerException.
     */
    @JsonProperty("feedback_ride")
    public Long getFeedbackRide() {
        return mFeedbackRide;
    }

    /**
     * Nullable on the field, the parameter and here; absent inter-modal data stays null all the
     * way through.
     */
    @JsonProperty("inter_modal_data")
    @Nullable
    public InterModalData getInterModalData() {
        return interModalData;
    }

    @JsonProperty("long_eta_diff_msg")
    public String getLongEtaDissMsg() {
        return mLongEtaDissMsg;
    }

    @JsonProperty("no_available_driver_message")
    public String getNoAvailableDriverMessage() {
        return noAvailableDriverMessage;
    }

    /**
     * Null when the reply has no "passenger_count_change" entry.
     */
    @JsonProperty("passenger_count_change")
    @Nullable
    public PassengerCountChangeInfo getPassengerCountChangeInfo() {
        return passengerCountChangeInfo;
    }

    @JsonProperty("pending_ride_status")
    public RideStatus getPendingRideStatus() {
        return pendingRideStatus;
    }

    @JsonProperty("prescheduled_rides")
    public List<PrescheduledRide> getPrescheduledRides() {
        return prescheduledRides;
    }

    /**
     * Like getFeedbackRide, this boxed value can be null despite having no annotation, so unboxing
     * it to int needs a check.
     */
    @JsonProperty("prescheduled_rides_count")
    public Integer getPrescheduledRidesCount() {
        return mPrescheduledRidesCount;
    }

    @JsonProperty("pricing_breakdown")
    public PricingBreakdown getPricingBreakDown() {
        return pricingBreakDown;
    }

    @JsonProperty("proposal_id")
    public Long getProposalId() {
        return proposalId;
    }

    @JsonProperty("ride_supplier")
    public RideSupplier getRideSupplier() {
        return rideSupplier;
    }

    @JsonProperty("route_identifier")
    public String getRouteIdentifier() {
        return mRouteIdentifier;
    }

    @JsonProperty("trip_support")
    public TripSupport getTripSupport() {
        return mTripSupport;
    }

}
