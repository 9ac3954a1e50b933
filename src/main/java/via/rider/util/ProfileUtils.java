package via.rider.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import via.analytics.events.EventType;
import via.rider.account.data_manager.AccountDataManager;
import via.rider.activities.ChangePaymentMethodActivity;
import via.rider.activities.listeners.ProfileUpdateListener;
import via.rider.analytics.enums.AccessFromScreenEnum;
import via.rider.analytics.legacy.LegacyAnalyticsEvent;
import via.rider.features.user_engagement.analytics.di.AnalyticsEntryPoint;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.payment.PaymentMethodDetails;
import via.rider.frontend.entity.payment.PaymentMethodType;
import via.rider.frontend.entity.person.PersonaInfo;
import via.rider.frontend.entity.person.PersonaType;
import via.rider.frontend.entity.person.Personas;
import via.rider.frontend.entity.ride.RideStatus;
import via.rider.frontend.entity.rider.RiderAccount;
import via.rider.frontend.entity.rider.RiderProfile;
import via.rider.frontend.request.UpdateProfileRequest;
import via.rider.frontend.response.GetAccountResponse;
import via.rider.infra.logging.ViaLogger;
import via.rider.repository.repository.RepositoriesContainer;

/**
 * Questions about the rider's profiles (personas) and payment methods, answered from the account
 * last loaded by AccountDataManager. With no account loaded, lists are empty, lookups null and
 * checks false.
 */
public final class ProfileUtils {

    private static final ViaLogger LOGGER = ViaLogger.getLogger(ProfileUtils.class);

    private static final String EXTRA_FROM_SCREEN = "via.rider.activities.BasePaymentMethodsActivity.FROM_SCREEN_EXTRA";
    private static final String EXTRA_PROFILE_FLOW_TYPE = "via.rider.activities.BasePaymentMethodsActivity.PROFILE_FLOW_TYPE_EXTRA";
    private static final String EXTRA_IS_RIDE_FLOW = "via.rider.activities.BasePaymentMethodsActivity.IS_RIDE_FLOW_EXTRA";

    /**
     * The flows of the payment methods screen; the screen receives the ordinal.
     */
    public enum ProfilesFlow {
        CHANGE_PAYMENT_METHOD(null),
        NEW_SELF_BUSINESS_PROFILE(PersonaType.SELF_BUSINESS),
        NEW_PERSONAL_PROFILE(PersonaType.PERSONAL);

        @Nullable
        private final PersonaType personalType;

        ProfilesFlow(@Nullable PersonaType personalType) {
            this.personalType = personalType;
        }

        /**
         * The type of the profile the flow creates; null when it creates none.
         */
        @Nullable
        public PersonaType getPersonalType() {
            return personalType;
        }
    }

    private ProfileUtils() {
    }

    @Nullable
    private static GetAccountResponse account() {
        try {
            return AccountDataManager.get().getData().getValue();
        } catch (RuntimeException e) {
            LOGGER.warning("Account data is not available", e);
            return null;
        }
    }

    @NonNull
    private static List<PersonaInfo> personas() {
        GetAccountResponse account = account();
        Personas personas = account != null ? account.getPersonas() : null;
        List<PersonaInfo> list = personas != null ? personas.getPersonas() : null;
        return list != null ? list : Collections.emptyList();
    }

    /**
     * The rider's active profile: the one with the active id, else the only/first one.
     */
    @Nullable
    public static PersonaInfo getCurrentPersona() {
        GetAccountResponse account = account();
        Personas personas = account != null ? account.getPersonas() : null;
        List<PersonaInfo> list = personas();
        if (list.isEmpty()) {
            return null;
        }
        Long activeId = personas != null ? personas.getActivePersonaId() : null;
        if (activeId != null) {
            for (PersonaInfo persona : list) {
                if (activeId.equals(persona.getPersonaId())) {
                    return persona;
                }
            }
        }
        return list.get(0);
    }

    /**
     * The same as getCurrentPersona.
     */
    @Nullable
    public static PersonaInfo getPersonaInfo() {
        return getCurrentPersona();
    }

    public static boolean hasMultipleProfiles() {
        return personas().size() > 1;
    }

    /**
     * The payment methods on the rider's account.
     */
    @NonNull
    public static List<PaymentMethodDetails> getPaymentMethods() {
        GetAccountResponse account = account();
        RiderAccount riderAccount = account != null ? account.getRiderAccount() : null;
        List<PaymentMethodDetails> methods = riderAccount != null ? riderAccount.getPaymentMethodDetails() : null;
        return methods != null ? methods : Collections.emptyList();
    }

    /**
     * The method marked default in the list, else null.
     */
    @Nullable
    public static PaymentMethodDetails findDefaultPaymentMethod(@Nullable List<PaymentMethodDetails> paymentMethods) {
        if (paymentMethods == null) {
            return null;
        }
        for (PaymentMethodDetails method : paymentMethods) {
            if (Boolean.TRUE.equals(method.isDefault())) {
                return method;
            }
        }
        return null;
    }

    /**
     * The payment method with the id, else null.
     */
    @Nullable
    public static PaymentMethodDetails getPaymentMethodDetails(@Nullable Long paymentMethodId) {
        if (paymentMethodId == null) {
            return null;
        }
        for (PaymentMethodDetails method : getPaymentMethods()) {
            if (paymentMethodId.equals(method.getId())) {
                return method;
            }
        }
        return null;
    }

    /**
     * The payment method the rider pays with now: the active profile's default, else the one marked
     * default on the account.
     */
    @Nullable
    public static PaymentMethodDetails getPaymentMethodDetails() {
        PersonaInfo persona = getCurrentPersona();
        PaymentMethodDetails byPersona = persona != null ? getPaymentMethodDetails(persona.getDefaultPaymentMethodId()) : null;
        return byPersona != null ? byPersona : findDefaultPaymentMethod(getPaymentMethods());
    }

    @Nullable
    public static PaymentMethodDetails getDefaultPaymentMethod() {
        return getPaymentMethodDetails();
    }

    @Nullable
    public static PaymentMethodDetails getDefaultPaymentMethodDetails() {
        return getPaymentMethodDetails();
    }

    /**
     * True when the account has a payment method of the type.
     */
    public static boolean hasPaymentMethodType(@Nullable PaymentMethodType type) {
        if (type == null) {
            return false;
        }
        for (PaymentMethodDetails method : getPaymentMethods()) {
            if (method.getPaymentMethod() == type) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasPaymentMethod(@Nullable PaymentMethodType type) {
        return hasPaymentMethodType(type);
    }

    /**
     * A corporate profile pays only with the method its company set, so every other type is
     * disabled while it is active.
     */
    public static boolean isPaymentMethodDisabled(@Nullable PaymentMethodType type) {
        PersonaInfo persona = getCurrentPersona();
        if (persona == null || persona.getPersonaType() != PersonaType.CORPORATE_BUSINESS) {
            return false;
        }
        PaymentMethodDetails corporate = getPaymentMethodDetails(persona.getDefaultPaymentMethodId());
        return corporate == null || corporate.getPaymentMethod() != type;
    }

    /**
     * The profile name and icon are shown when the rider has more than one profile.
     */
    public static boolean shouldShowProfileDetails() {
        return hasMultipleProfiles();
    }

    /**
     * The payment ribbon leads somewhere (arrow shown) when there is something to choose: more than
     * one payment method or more than one profile.
     */
    public static boolean hasPaymentMethodArrow() {
        return getPaymentMethods().size() > 1 || hasMultipleProfiles();
    }

    /**
     * Whether the profile/payment ribbon is shown: only with an account loaded, and then when the
     * rider has a payment method or several profiles. During a ride only an existing method counts.
     */
    public static boolean shouldShowProfilePaymentView(@Nullable Context context, @Nullable Object profilePaymentView,
                                                       boolean isRideFlow, boolean checkAccount) {
        if (context == null || profilePaymentView == null) {
            return false;
        }
        if (checkAccount && account() == null) {
            return false;
        }
        boolean hasMethod = getPaymentMethodDetails() != null;
        return isRideFlow ? hasMethod : hasMethod || hasMultipleProfiles();
    }

    /**
     * Opens the payment methods screen. With a request code the result comes back to the activity.
     */
    public static void openPaymentMethods(@NonNull Activity activity, @Nullable AccessFromScreenEnum fromScreen,
                                          boolean isRideFlow, @Nullable Integer requestCode) {
        Intent intent = new Intent(activity, ChangePaymentMethodActivity.class);
        intent.putExtra(EXTRA_FROM_SCREEN, fromScreen != null ? fromScreen : AccessFromScreenEnum.NotAvailable);
        intent.putExtra(EXTRA_PROFILE_FLOW_TYPE, ProfilesFlow.CHANGE_PAYMENT_METHOD.ordinal());
        intent.putExtra(EXTRA_IS_RIDE_FLOW, isRideFlow);
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Reports a switch between profiles: the profile types before and after, the screen and the
     * ride status at the time.
     */
    public static void trackPersonaChange(@Nullable PersonaInfo fromPersona, @NonNull PersonaInfo toPersona,
                                          @Nullable AccessFromScreenEnum fromScreen, @Nullable RideStatus rideStatus) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("from_profile_type", fromPersona != null && fromPersona.getPersonaType() != null ? fromPersona.getPersonaType().name() : "N/A");
        attributes.put("to_profile_type", toPersona.getPersonaType() != null ? toPersona.getPersonaType().name() : "N/A");
        attributes.put("access_from_screen", fromScreen != null ? fromScreen.getValue() : AccessFromScreenEnum.NotAvailable.getValue());
        attributes.put("ride_status", rideStatus != null ? rideStatus.name() : "N/A");
        try {
            AnalyticsEntryPoint.get().getAnalyticsTracker().trackEvent(new LegacyAnalyticsEvent("profile_changed", EventType.Other, attributes));
        } catch (RuntimeException e) {
            LOGGER.warning("Profile change not tracked", e);
        }
    }

    /**
     * Sends the changed profile to the backend; on success the stored account gets the new profile
     * before the listener is told.
     */
    public static void updateProfile(@NonNull Activity activity, @NonNull RiderProfile riderProfile,
                                     @NonNull ProfileUpdateListener listener) {
        WhoAmI whoAmI = RepositoriesContainer.getInstance().getAccountRepository().getCredentials().orElse(null);
        Long riderId = whoAmI != null ? whoAmI.getId() : null;
        new UpdateProfileRequest(
                whoAmI,
                riderId,
                riderProfile,
                new ClientUtil(activity).getClientDetails(),
                response -> {
                    try {
                        AccountDataManager.get().saveRiderProfile(riderProfile);
                    } catch (RuntimeException e) {
                        LOGGER.warning("Updated profile not stored locally", e);
                    }
                    listener.onSuccess(response);
                },
                listener::onError)
                .send();
    }
}
