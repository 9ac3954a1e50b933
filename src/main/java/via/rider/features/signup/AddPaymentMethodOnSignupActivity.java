package via.rider.features.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import via.analytics.tracker.base.AnalyticsFacade;
import via.rider.common.accessibility.interactors.LoadingAnnouncer;
import via.rider.features.authentication.jwt.domain.JwtSessionChecker;
import via.rider.features.payments.providers.PaymentClientResolver;
import via.rider.features.signup.usecase.GetAccountAndCityAfterSignupUseCase;
import via.rider.features.user_engagement.core.AnalyticsUserIdentifierProvider;
import via.rider.util.ViaLocationProvider2;

/**
 * Sign-up step that asks for a payment method. The fields are set by
 * AddPaymentMethodOnSignupActivityMembersInjector, so they stay non-private.
 */
public class AddPaymentMethodOnSignupActivity extends AddPaymentMethodOnSignupActivityHiltBase {

    AnalyticsFacade analyticsFacade;
    LoadingAnnouncer accessibilityInteractor;
    AnalyticsUserIdentifierProvider userEngagementTracker;
    JwtSessionChecker jwtDomain;
    GetAccountAndCityAfterSignupUseCase accountAndCityUseCase;
    PaymentClientResolver paymentProvider;
    ViaLocationProvider2 locationProvider;

    @Nullable
    private Bundle signupBundle;

    /**
     * Intent for the sign-up payment screen carrying the sign-up data collected so far.
     */
    @NonNull
    public static Intent createIntent(@NonNull Context context, @Nullable Bundle nextScreenBundle) {
        Intent intent = new Intent(context, AddPaymentMethodOnSignupActivityKt.class);
        if (nextScreenBundle != null) {
            intent.putExtras(nextScreenBundle);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signupBundle = getIntent().getExtras();
    }

    /**
     * The sign-up data handed over by the previous screen, or null when none was passed.
     */
    @Nullable
    protected Bundle getSignupBundle() {
        return signupBundle;
    }
}
