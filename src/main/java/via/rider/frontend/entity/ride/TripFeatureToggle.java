/*
 * Holds the trip feature switches the backend sends as snake_case booleans. Jackson builds it once
 * through the annotated constructor, and every flag is final with no setter, so an instance never
 * changes after parsing; a different set of flags needs a new instance. Each getter carries the
 * same JSON key as its constructor parameter, so writing the object out gives back the keys that
 * were read. Keys this class does not know are dropped by the class-level annotation.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * The trip features the backend turns on or off for the rider. A missing key reads as off.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TripFeatureToggle implements Serializable {
    /**
     * All eleven flags are primitive and final, so none of them can be null and the constructor is
     * the only place they are set.
     */
    private final boolean addExtraPassengersInBookingFlowEnabled;
    private final boolean blockEditRecurringRides;
    private final boolean passengerCountChangeEnabled;
    private final boolean pickupAndDropoffNotesEnabled;
    private final boolean plusOneTypesEnabled;
    private final boolean preschedulingRidesV3;
    private final boolean showInternalPoiOverlayOnRiderMap;
    private final boolean supportTravelReasons;
    private final boolean allowRiderTippingOptOut;
    private final boolean blockOnDemandBooking;
    private final boolean removePriceBreakdown;

    /**
     * Adding a flag takes a parameter, a field assignment and an annotated getter under the same
     * key; under Jackson's default visibility, a flag with a parameter but no annotated getter is
     * parsed but left out when the object is serialized.
     */
    @JsonCreator
    public TripFeatureToggle(@JsonProperty("add_extra_passengers_in_booking_flow_enabled") boolean addExtraPassengersInBookingFlowEnabled,
                             @JsonProperty("block_edit_recurring_rides") boolean blockEditRecurringRides,
                             @JsonProperty("passenger_count_change_enabled") boolean passengerCountChangeEnabled,
                             @JsonProperty("pickup_and_dropoff_notes_enabled") boolean pickupAndDropoffNotesEnabled,
                             @JsonProperty("plus_one_types_enabled") boolean plusOneTypesEnabled,
                             @JsonProperty("prescheduling_rides_v3") boolean preschedulingRidesV3,
                             @JsonProperty("show_internal_poi_overlay_on_rider_map") boolean showInternalPoiOverlayOnRiderMap,
                             @JsonProperty("support_travel_reasons") boolean supportTravelReasons,
                             @JsonProperty("allow_rider_tipping_opt_out") boolean allowRiderTippingOptOut,
                             @JsonProperty("block_on_demand_booking") boolean blockOnDemandBooking,
                             @JsonProperty("remove_price_breakdown") boolean removePriceBreakdown) {
        this.addExtraPassengersInBookingFlowEnabled = addExtraPassengersInBookingFlowEnabled;
        this.blockEditRecurringRides = blockEditRecurringRides;
        this.passengerCountChangeEnabled = passengerCountChangeEnabled;
        this.pickupAndDropoffNotesEnabled = pickupAndDropoffNotesEnabled;
        this.plusOneTypesEnabled = plusOneTypesEnabled;
        this.preschedulingRidesV3 = preschedulingRidesV3;
        this.showInternalPoiOverlayOnRiderMap = showInternalPoiOverlayOnRiderMap;
        this.supportTravelReasons = supportTravelReasons;
        this.allowRiderTippingOptOut = allowRiderTippingOptOut;
        this.blockOnDemandBooking = blockOnDemandBooking;
        this.removePriceBreakdown = removePriceBreakdown;
    }

    /**
     * Jackson already detects an is getter on a primitive boolean; the annotation is what renames
     * it to the snake_case key.
     */
    @JsonProperty("add_extra_passengers_in_booking_flow_enabled")
    public boolean isAddExtraPassengersInBookingFlowEnabled() {
        return addExtraPassengersInBookingFlowEnabled;
    }

    @JsonProperty("block_edit_recurring_rides")
    public boolean isBlockEditRecurringRides() {
        return blockEditRecurringRides;
    }

    @JsonProperty("passenger_count_change_enabled")
    public boolean isPassengerCountChangeEnabled() {
        return passengerCountChangeEnabled;
    }

    @JsonProperty("pickup_and_dropoff_notes_enabled")
    public boolean isPickupAndDropoffNotesEnabled() {
        return pickupAndDropoffNotesEnabled;
    }

    @JsonProperty("plus_one_types_enabled")
    public boolean isPlusOneTypesEnabled() {
        return plusOneTypesEnabled;
    }

    /**
     * This one getter uses a get prefix instead of is, and the explicit key keeps its JSON name
     * prescheduling_rides_v3 all the same.
     */
    @JsonProperty("prescheduling_rides_v3")
    public boolean getPreschedulingRidesV3() {
        return preschedulingRidesV3;
    }

    @JsonProperty("show_internal_poi_overlay_on_rider_map")
    public boolean isShowInternalPoiOverlayOnRiderMap() {
        return showInternalPoiOverlayOnRiderMap;
    }

    @JsonProperty("support_travel_reasons")
    public boolean isSupportTravelReasons() {
        return supportTravelReasons;
    }

    /**
     * Jackson's default accessor detection knows only get and is prefixes, so without these
     * annotations the three should getters would not be serialized at all.
     */
    @JsonProperty("allow_rider_tipping_opt_out")
    public boolean shouldAllowRiderTippingOptOut() {
        return allowRiderTippingOptOut;
    }

    @JsonProperty("block_on_demand_booking")
    public boolean shouldBlockOnDemandBooking() {
        return blockOnDemandBooking;
    }

    @JsonProperty("remove_price_breakdown")
    public boolean shouldRemovePriceBreakdown() {
        return removePriceBreakdown;
    }
}
