/*
 * Holds the feature settings the server sends for a rider: plain flags, passenger and item limits,
 * and a credit-card limit. It also holds per-payment-method auto-refill and auto-renew maps and
 * nested toggle groups for trips, live support and general features. Jackson builds it through the
 * annotated constructor, and every field is final, so none is reassigned after parsing. Each
 * getter writes its value back under the key it was read from.
 */
package via.rider.frontend.response;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import via.rider.frontend.entity.payment.PaymentMethodType;
import via.rider.frontend.entity.ride.TripFeatureToggle;
import via.rider.frontend.entity.rider.FeatureToggles;
import via.rider.frontend.entity.support.SupportFeatureToggles;
import via.rider.infra.frontend.response.BaseResponse;

public class FeatureTogglesResponse extends BaseResponse {

    private final boolean skipSetPickup;
    private final int maxAllowedPassengersCount;
    private final int maxAllowedItemsCount;
    /**
     * Declared Integer, but the constructor takes an int, so the value is always boxed from a
     * primitive and getMaxNumOfCC never returns null.
     */
    private final Integer maxNumOfCC;
    /**
     * Keyed by PaymentMethodType; a type absent from the map gives null from get, not false, so
     * callers need their own default.
     */
    private final Map<PaymentMethodType, Boolean> mPaymentMethodsAutoRefill;
    private final Map<PaymentMethodType, Boolean> mPaymentMethodsAutoRenew;
    private final boolean mAllowPreschedulingRides;
    private final boolean mShowPoiInRide;
    private final SupportFeatureToggles mSupportFeatureToggles;
    private final TripFeatureToggle mTripFeatureToggle;
    private final boolean mShowDriverInfoInWaitForRide;
    private final FeatureToggles mFeatureToggles;

    @JsonCreator
    public FeatureTogglesResponse(
            @JsonProperty("uuid") String uuid,
            @JsonProperty("skip_set_pickup") boolean skip_set_pickup,
            @JsonProperty("max_allowed_passengers_count") int maxAllowedPassengersCount,
            @JsonProperty("max_allowed_items_count") int maxAllowedItemsCount,
            @JsonProperty("max_number_of_credit_cards_per_rider") int maxNumOfCC,
            @JsonProperty("payment_methods_auto_renew") Map<PaymentMethodType, Boolean> paymentMethodsAutoRenew,
            @JsonProperty("payment_methods_auto_refill") Map<PaymentMethodType, Boolean> paymentMethodsAutoRefill,
            @JsonProperty("allow_prescheduling_rides") boolean allowPreschedulingRides,
            @JsonProperty("show_map_points_of_interest_in_ride") boolean showPoiInRide,
            @JsonProperty("trip_feature_toggles") TripFeatureToggle tripFeatureToggle,
            @JsonProperty("live_support_fts") SupportFeatureToggles supportFeatureToggles,
            @JsonProperty("show_driver_info_in_wait_for_ride") boolean showDriverInfoInWaitForRide,
            @JsonProperty("feature_toggles") FeatureToggles featureToggles) {
        super(uuid);
        // These boolean and int parameters are primitives, so with Jackson's default settings a
        // missing key leaves them at false or 0 rather than null.
        this.skipSetPickup = skip_set_pickup;
        this.maxAllowedPassengersCount = maxAllowedPassengersCount;
        this.maxAllowedItemsCount = maxAllowedItemsCount;
        this.maxNumOfCC = maxNumOfCC;
        // The constructor lists auto-renew before auto-refill while the fields list them the other
        // way round. Each parameter is assigned to the field of its own name, so any edit that
        // matches them by position would cross the two maps.
        this.mPaymentMethodsAutoRefill = paymentMethodsAutoRefill;
        this.mPaymentMethodsAutoRenew = paymentMethodsAutoRenew;
        this.mAllowPreschedulingRides = allowPreschedulingRides;
        this.mShowPoiInRide = showPoiInRide;
        this.mSupportFeatureToggles = supportFeatureToggles;
        this.mTripFeatureToggle = tripFeatureToggle;
        this.mShowDriverInfoInWaitForRide = showDriverInfoInWaitForRide;
        this.mFeatureToggles = featureToggles;
    }

    /**
     * The boolean getters here use several prefixes (allow, is, show, skip), and each carries an
     * explicit JsonProperty so the serialized key does not depend on the method name.
     */
    @JsonProperty("allow_prescheduling_rides")
    public boolean allowPreschedulingRides() {
        return mAllowPreschedulingRides;
    }

    @JsonProperty("feature_toggles")
    public FeatureToggles getFeatureToggles() {
        return mFeatureToggles;
    }

    @JsonProperty("max_allowed_items_count")
    public int getMaxAllowedItemsCount() {
        return maxAllowedItemsCount;
    }

    @JsonProperty("max_allowed_passengers_count")
    public int getMaxAllowedPassengersCount() {
        return maxAllowedPassengersCount;
    }

    @JsonProperty("max_number_of_credit_cards_per_rider")
    public Integer getMaxNumOfCC() {
        return maxNumOfCC;
    }

    @JsonProperty("payment_methods_auto_refill")
    public Map<PaymentMethodType, Boolean> getPaymentMethodsAutoRefill() {
        return mPaymentMethodsAutoRefill;
    }

    @JsonProperty("payment_methods_auto_renew")
    public Map<PaymentMethodType, Boolean> getPaymentMethodsAutoRenew() {
        return mPaymentMethodsAutoRenew;
    }

    @JsonProperty("live_support_fts")
    public SupportFeatureToggles getSupportFeatureToggles() {
        return mSupportFeatureToggles;
    }

    /**
     * Marked Nullable because trip_feature_toggles may be absent, so callers must check it before
     * use. The other nested groups carry no annotation but are read the same way.
     */
    @JsonProperty("trip_feature_toggles")
    @Nullable
    public TripFeatureToggle getTripFeatureToggle() {
        return mTripFeatureToggle;
    }

    @JsonProperty("show_map_points_of_interest_in_ride")
    public boolean isShowPoiInRide() {
        return mShowPoiInRide;
    }

    @JsonProperty("show_driver_info_in_wait_for_ride")
    public boolean showDriverInfoInWaitForRide() {
        return mShowDriverInfoInWaitForRide;
    }

    /**
     * Callers reach this flag through skipSetPikup, while the key and field stay skip_set_pickup.
     */
    @JsonProperty("skip_set_pickup")
    public boolean skipSetPikup() {
        return skipSetPickup;
    }
}
