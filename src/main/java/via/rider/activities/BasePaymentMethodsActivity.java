/*
 * Base of the payment method screens. onCreate copies three intent extras into fields that start
 * with defaults, and a static injector sets the payment client resolver. Subclasses read the
 * opening screen, the profile flow and the ride flag through protected getters. Those getters
 * return the defaults until onCreate has read the intent, and they keep the defaults for any extra
 * that is missing or invalid.
 */
package via.rider.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import via.rider.analytics.enums.AccessFromScreenEnum;
import via.rider.features.payments.providers.PaymentClientResolver;
import via.rider.util.ProfileUtils;

/**
 * Base of the payment methods screens. Reads the extras ProfileUtils.openPaymentMethods and
 * AddProfileActivity put: the screen it was opened from, the profile flow and whether a ride is
 * being booked. The payment methods component gives it the payment clients of this screen.
 */
public abstract class BasePaymentMethodsActivity extends PaymentMethodsInjectingActivity {
    public static final String FROM_SCREEN_EXTRA = "via.rider.activities.BasePaymentMethodsActivity.FROM_SCREEN_EXTRA";
    public static final String PROFILE_FLOW_TYPE_EXTRA = "via.rider.activities.BasePaymentMethodsActivity.PROFILE_FLOW_TYPE_EXTRA";
    public static final String IS_RIDE_FLOW_EXTRA = "via.rider.activities.BasePaymentMethodsActivity.IS_RIDE_FLOW_EXTRA";

    @NonNull
    private AccessFromScreenEnum fromScreen = AccessFromScreenEnum.NotAvailable;
    @NonNull
    private ProfileUtils.ProfilesFlow profilesFlow = ProfileUtils.ProfilesFlow.CHANGE_PAYMENT_METHOD;
    private boolean rideFlow;
    /**
     * Stays null until injectPaymentClientResolver has set it.
     */
    private PaymentClientResolver paymentClientResolver;

    /** Called by the payment methods component when it injects the screen. */
    public static void injectPaymentClientResolver(@NonNull BasePaymentMethodsActivity activity, @NonNull PaymentClientResolver resolver) {
        activity.paymentClientResolver = resolver;
    }

    @NonNull
    protected PaymentClientResolver getPaymentClientResolver() {
        return paymentClientResolver;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readExtras(getIntent());
    }

    private void readExtras(@Nullable Intent intent) {
        // With no intent, all three fields keep their defaults.
        if (intent == null) {
            return;
        }
        // The extra is read as a Serializable. A missing extra, or one of another type, leaves
        // fromScreen at NotAvailable.
        Object from = intent.getSerializableExtra(FROM_SCREEN_EXTRA);
        if (from instanceof AccessFromScreenEnum) {
            fromScreen = (AccessFromScreenEnum) from;
        }
        // The flow arrives as its enum ordinal, and without the extra it defaults to the ordinal
        // of CHANGE_PAYMENT_METHOD. An ordinal outside 0 to values().length - 1, such as -1, keeps
        // the current field value, so it never indexes past the array.
        int flowOrdinal = intent.getIntExtra(PROFILE_FLOW_TYPE_EXTRA, ProfileUtils.ProfilesFlow.CHANGE_PAYMENT_METHOD.ordinal());
        ProfileUtils.ProfilesFlow[] flows = ProfileUtils.ProfilesFlow.values();
        if (flowOrdinal >= 0 && flowOrdinal < flows.length) {
            profilesFlow = flows[flowOrdinal];
        }
        // Without the extra, the screen is treated as outside a ride booking.
        rideFlow = intent.getBooleanExtra(IS_RIDE_FLOW_EXTRA, false);
    }

    @NonNull
    protected AccessFromScreenEnum getFromScreen() {
        return fromScreen;
    }

    @NonNull
    protected ProfileUtils.ProfilesFlow getProfilesFlow() {
        return profilesFlow;
    }

    protected boolean isRideFlow() {
        return rideFlow;
    }
}
