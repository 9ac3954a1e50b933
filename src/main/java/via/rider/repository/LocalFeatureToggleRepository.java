/*
 * Answers feature-toggle questions from the toggle response held in the injected cache. It reads
 * the cache again on every query, so a save or drop takes effect on the next call. The boolean
 * queries that read the response treat a missing response, or a missing nested toggle group, as
 * false; showDriverInfoInWaitForRide is the exception and treats a missing response as true. The
 * count queries fall back to fixed defaults. The auto-refill and auto-renew checks find the
 * rider's default payment method through ProfileUtils and test it against per-method maps in the
 * response.
 */
package via.rider.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import via.rider.features.splash.usecase.cache.FeatureTogglesCache;
import via.rider.frontend.entity.payment.PaymentMethodDetails;
import via.rider.frontend.entity.payment.PaymentMethodType;
import via.rider.frontend.response.FeatureTogglesResponse;
import via.rider.infra.utils.ObjectUtils;
import via.rider.infra.utils.Optional;
import via.rider.util.ProfileUtils;

public class LocalFeatureToggleRepository {

    /**
     * Used when the response is missing or its passenger count is zero or negative.
     */
    private static final int DEFAULT_MAX_PASSENGERS_COUNT = 4;
    /**
     * Used when the response is missing or its item count is zero or negative, so an unset limit
     * reads as zero items.
     */
    private static final int DEFAULT_MAX_ITEMS_COUNT = 0;
    /**
     * The only state here; every toggle query reads it through getFeatureToggles, and save and
     * drop write it.
     */
    private final FeatureTogglesCache cache;

    public LocalFeatureToggleRepository(FeatureTogglesCache cache) {
        this.cache = cache;
    }

    /**
     * Returns null when nothing is cached, so callers must null-check before looking up a payment
     * type.
     */
    private Map<PaymentMethodType, Boolean> getPaymentMethodsAutoRefillMap() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        if (toggles != null) {
            return toggles.getPaymentMethodsAutoRefill();
        }
       return null;
    }

    private Map<PaymentMethodType, Boolean> getPaymentMethodsAutoRenewMap() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        if (toggles != null) {
            return toggles.getPaymentMethodsAutoRenew();
        }
        return null;
    }

    /**
     * Gives false for no map, no entry for the type, or an entry that is null or false; only an
     * entry equal to Boolean.TRUE enables it.
     */
    private boolean isAutoRefillWithPaymentMethodEnabled(@NonNull PaymentMethodType paymentMethodType) {
        Map<PaymentMethodType, Boolean> paymentMethodsAutoRefillMap = getPaymentMethodsAutoRefillMap();
        return paymentMethodsAutoRefillMap != null &&
                paymentMethodsAutoRefillMap.containsKey(paymentMethodType) &&
                paymentMethodsAutoRefillMap.get(paymentMethodType) == Boolean.TRUE;
    }

    /**
     * Keys are matched by their toString form, not by key equality. A map holding GOOGLE_PAY→true
     * answers true for GOOGLE_PAY. A key stored with a null value makes getOrDefault return null,
     * which also gives false.
     */
    private boolean isAutoRenewWithPaymentMethodEnabled(@NonNull PaymentMethodType paymentMethodType) {
        Map<PaymentMethodType, Boolean> paymentMethodsAutoRenewMap = getPaymentMethodsAutoRenewMap();
        if (paymentMethodsAutoRenewMap == null) {
            return false;
        }
        Map<String, Boolean> paymentMethodsAutoRenewValuesMap = new HashMap<>();
        for (PaymentMethodType key : paymentMethodsAutoRenewMap.keySet()) {
            paymentMethodsAutoRenewValuesMap.put(key.toString(), paymentMethodsAutoRenewMap.get(key));
        }
        return Boolean.TRUE.equals(paymentMethodsAutoRenewValuesMap.getOrDefault(paymentMethodType.toString(), Boolean.FALSE));
    }

    /**
     * Reads the nested general feature-toggle group, which must be present.
     */
    public boolean allowKioskBooking() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        return toggles != null && toggles.getFeatureToggles() != null && toggles.getFeatureToggles().allowKioskBooking();
    }

    public boolean allowPreschedulingRides() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        return toggles != null && toggles.allowPreschedulingRides() && toggles.allowPreschedulingRides();
    }

    /**
     * Clears the shared cache; every later query that reads it sees the cleared state on its next
     * call.
     */
    public void drop() {
        cache.clear();
    }

    /**
     * May be null; every reader in this class checks for that before going further.
     */
    @Nullable
    public FeatureTogglesResponse getFeatureToggles() {
        return cache.getCurrent();
    }

    /**
     * A non-positive configured count counts as unset: a configured 0 or -1 gives the default 0,
     * and a configured 3 gives 3.
     */
    public int getMaxAllowedItemsCount() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        return (toggles != null && toggles.getMaxAllowedItemsCount() > 0) ? toggles.getMaxAllowedItemsCount() : DEFAULT_MAX_ITEMS_COUNT;
    }

    /**
     * A configured 0 gives the default 4, and a configured 6 gives 6.
     */
    public int getMaxAllowedPassengersCount() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        return (toggles != null && toggles.getMaxAllowedPassengersCount() > 0) ? toggles.getMaxAllowedPassengersCount() : DEFAULT_MAX_PASSENGERS_COUNT;
    }

    public int getMaxNumOfCC() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        // The count is boxed and checked for null. A null, zero or negative value gives 5, and a
        // configured 2 gives 2.
        return (toggles != null && toggles.getMaxNumOfCC() != null && toggles.getMaxNumOfCC() > 0) ? toggles.getMaxNumOfCC() : 5;
    }

    public boolean isAddExtraPassengerStepAllowed() {
        // Both toggles must be on; each one reads the cache separately.
        return isAddExtraPassengersInBookingFlowEnabled() && isPlusOneTypesEnabled();
    }

    public boolean isAddExtraPassengersInBookingFlowEnabled() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        return toggles != null && toggles.getTripFeatureToggle() != null && toggles.getTripFeatureToggle().isAddExtraPassengersInBookingFlowEnabled();
    }

    public boolean isAutoRefillWithDefaultPMEnabled() {
        // Picks the default from the profile's full payment-method list; a missing default or a
        // missing type leaves the Optional empty, which gives false.
        PaymentMethodDetails cardDetails = ProfileUtils.findDefaultPaymentMethod(ProfileUtils.getPaymentMethods());
        Optional<PaymentMethodType> paymentMethodType = ObjectUtils.resolve(() -> cardDetails != null ? cardDetails.getPaymentMethod() : null);
        return paymentMethodType.isPresent() && isAutoRefillWithPaymentMethodEnabled(paymentMethodType.get());
    }

    public boolean isAutoRefillWithGooglePayEnabled() {
        return isAutoRefillWithPaymentMethodEnabled(PaymentMethodType.GOOGLE_PAY);
    }

    public boolean isAutoRenewWithDefaultPMEnabled() {
        // This looks up the default differently from isAutoRefillWithDefaultPMEnabled. Null
        // details, or details without a type, give false.
        PaymentMethodDetails defaultDetails = ProfileUtils.getDefaultPaymentMethodDetails();
        return defaultDetails != null && defaultDetails.getPaymentMethod() != null && isAutoRenewWithPaymentMethodEnabled(defaultDetails.getPaymentMethod());
    }

    public boolean isAutoRenewWithGooglePayEnabled() {
        return isAutoRenewWithPaymentMethodEnabled(PaymentMethodType.GOOGLE_PAY);
    }

    public boolean isBlockEditRecurringRides() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        return toggles != null && toggles.getTripFeatureToggle() != null && toggles.getTripFeatureToggle().isBlockEditRecurringRides();
    }

    public boolean isGoogleProxyEnabled() {
        // Constant result; does not consult the cached toggles.
        return true;
    }

    public boolean isPassengerCountChangeEnabled() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        return toggles != null && toggles.getTripFeatureToggle() != null && toggles.getTripFeatureToggle().isPassengerCountChangeEnabled();
    }

    public boolean isPickupAndDropoffNotesEnabled() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        return toggles != null && toggles.getTripFeatureToggle() != null && toggles.getTripFeatureToggle().isPickupAndDropoffNotesEnabled();
    }

    public boolean isPlusOneTypesEnabled() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        return toggles != null && toggles.getTripFeatureToggle() != null && toggles.getTripFeatureToggle().isPlusOneTypesEnabled();
    }

    public boolean isPreschedulingV3Enabled() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        return toggles != null && toggles.getTripFeatureToggle() != null && toggles.getTripFeatureToggle().getPreschedulingRidesV3();
    }

    public boolean isShowPoiDuringRide() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        // Uses only the top-level show-POI flag, so no nested group needs to be present.
        return toggles != null && toggles.isShowPoiInRide() && toggles.isShowPoiInRide();
    }

    public boolean isShowPoiOverlay() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        // Requires both the nested internal-overlay flag and the top-level show-POI flag, so it is
        // true only when isShowPoiDuringRide is also true.
        return toggles != null && toggles.getTripFeatureToggle() != null && toggles.getTripFeatureToggle().isShowInternalPoiOverlayOnRiderMap() && toggles.isShowPoiInRide();
    }

    public boolean isShowTravelReasonPopup() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        return toggles != null && toggles.getTripFeatureToggle() != null && toggles.getTripFeatureToggle().isSupportTravelReasons();
    }

    // Cached toggles stay valid for one day
    public boolean isValid() {
        // Elapsed milliseconds are compared with 86,400,000. Because of the <= test, an age of
        // exactly one day is still valid. An age of 90,000,000 ms is not.
        return System.currentTimeMillis() - cache.getTimestamp() <= TimeUnit.DAYS.toMillis(1);
    }

    public void save(@NonNull FeatureTogglesResponse featureTogglesResponse) {
        // Replaces the cached response; null is passed as the second argument to cache.set.
        cache.set(featureTogglesResponse, null);
    }

    public boolean shouldAllowRiderTippingOptOut() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        return toggles != null && toggles.getTripFeatureToggle() != null && toggles.getTripFeatureToggle().shouldAllowRiderTippingOptOut();
    }

    public boolean shouldBlockOnDemandBooking() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        return toggles != null && toggles.getTripFeatureToggle() != null && toggles.getTripFeatureToggle().shouldBlockOnDemandBooking();
    }

    public boolean shouldRemovePriceBreakdown() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        return toggles != null && toggles.getTripFeatureToggle() != null && toggles.getTripFeatureToggle().shouldRemovePriceBreakdown();
    }

    public boolean shouldVerifyWith3ds() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        // Reads the same nested general group as allowKioskBooking.
        return toggles != null && toggles.getFeatureToggles() != null && toggles.getFeatureToggles().shouldPerform3ds();
    }

    public boolean showAdditionalSupportOptions() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        // Reads the separate support toggle group; a missing group gives false.
        return toggles != null && toggles.getSupportFeatureToggles() != null && toggles.getSupportFeatureToggles().showAdditionalSupportOptions();
    }

    public boolean showDriverInfoInWaitForRide() {
        FeatureTogglesResponse toggles = getFeatureToggles();
        // The default is the reverse of the others: with no cached response this returns true, so
        // driver info shows until the toggles turn it off.
        return toggles == null || toggles.showDriverInfoInWaitForRide();
    }
}
