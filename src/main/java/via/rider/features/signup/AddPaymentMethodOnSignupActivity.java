/*
 * Runs the payment step of sign-up and turns its result into a new account. onCreate reads the
 * sign-up bundle, fills two texts and wires the add button to
 * AddPaymentMethodOnSignupViewModel.initPayment. The method it yields comes back through the view
 * model's event flow into createAccount, and its errors reach onFailed. createAccount waits for a
 * location and then asks SignupDataViewModel to create the account. On success, onAccountCreated
 * hands the response to SignUpCreateAccountViewModel, loads account and city, and openMap starts
 * the main screen in a cleared task. The progress view stays shown from a tap until a failure or
 * the next screen.
 */
package via.rider.features.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import via.analytics.tracker.base.AnalyticsFacade;
import via.rider.RiderApplication;
import via.rider.RiderComponentEntryPoint;
import via.rider.common.accessibility.interactors.LoadingAnnouncer;
import via.rider.features.authentication.jwt.domain.JwtSessionChecker;
import via.rider.features.authentication.signup.data.network.model.CreateAccountResponse;
import via.rider.features.city.CityManagerProvider;
import via.rider.features.payments.providers.PaymentClientResolver;
import via.rider.features.settings.di.SettingsUserDataProvider;
import via.rider.features.signup.usecase.GetAccountAndCityAfterSignupUseCase;
import via.rider.features.signup.viemodel.AddPaymentMethodOnSignupViewModel;
import via.rider.features.signup.viemodel.SignupDataViewModel;
import via.rider.features.user_engagement.core.AnalyticsUserIdentifierProvider;
import via.rider.frontend.entity.location.ViaLatLng;
import via.rider.frontend.entity.payment.BillingType;
import via.rider.frontend.entity.payment.PaymentMethodForInit;
import via.rider.frontend.entity.rider.RiderInfo;
import via.rider.infra.frontend.error.APIError;
import via.rider.managers.MainActivityProvider;
import via.rider.model.AccountInfoParcel;
import via.rider.model.viewModel.SignUpCreateAccountViewModel;
import via.rider.repository.repository.RepositoriesContainer;
import via.rider.util.LatLngMath;
import via.rider.util.LocationProvider;
import via.rider.util.ViaLocationProvider2;
import warwick.uni.R;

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

    /**
     * Taken from the intent extras in onCreate and read again by createAccount through
     * getSignupBundle.
     */
    @Nullable
    private Bundle signupBundle;

    /**
     * Intent for the sign-up payment screen carrying the sign-up data collected so far.
     */
    @NonNull
    public static Intent createIntent(@NonNull Context context, @Nullable Bundle nextScreenBundle) {
        // Targets the AddPaymentMethodOnSignupActivityKt subclass, so that is the class started;
        // with a null bundle the intent carries no extras.
        Intent intent = new Intent(context, AddPaymentMethodOnSignupActivityKt.class);
        if (nextScreenBundle != null) {
            intent.putExtras(nextScreenBundle);
        }
        return intent;
    }

    /**
     * The sign-up data's texts around the payment step; its button gets the new account's payment
     * method (the payment page), the skip button (billing type OPTIONAL) goes on without one.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signupBundle = getIntent().getExtras();
        setContentView(R.layout.activity_add_payment_method_on_signup);
        // With no extras an empty bundle is used, so every lookup below yields null: both texts
        // are hidden, accountInfo is null and payment counts as required.
        Bundle data = signupBundle != null ? signupBundle : new Bundle();
        showText(R.id.signupPaymentAbove, data.getString("via.rider.activities.CreditCardActivity.EXTRA_ABOVE_PM_TEXT"));
        showText(R.id.signupPaymentBelow, data.getString("via.rider.activities.CreditCardActivity.EXTRA_BELOW_PM_TEXT"));
        // Compared by identity with the enum constant; any other billing type or a missing extra
        // means payment is required, which hides the skip button and makes a page that returns no
        // token an error.
        boolean isPaymentOptional = data.getSerializable("via.rider.activities.EnterVerificationCodeActivity.EXTRA_BILLING_TYPE") == BillingType.OPTIONAL;
        AccountInfoParcel accountInfo = data.getParcelable("via.rider.activities.CreditCardActivity.ACCOUNT_INFO");
        // Scoped to this activity's ViewModelStore, so a recreated screen gets the same instance
        // and collects the events sent while it was gone.
        AddPaymentMethodOnSignupViewModel paymentViewModel = new ViewModelProvider(this).get(AddPaymentMethodOnSignupViewModel.class);
        // Collected only while this screen is started; what comes meanwhile waits in the view model.
        FlowLiveDataConversions.asLiveData(paymentViewModel.getPaymentErrorEvents(), EmptyCoroutineContext.INSTANCE, 0L)
                .observe(this, error -> onFailed(error instanceof APIError ? (APIError) error : new APIError(error.getMessage(), error)));
        // Each method that arrives goes straight into createAccount; the channel hands each item
        // out once, so a recreated screen does not create the account twice for one method.
        FlowLiveDataConversions.asLiveData(paymentViewModel.getPaymentMethodEvents(), EmptyCoroutineContext.INSTANCE, 0L)
                .observe(this, this::createAccount);
        findViewById(R.id.signupAddPaymentMethod).setOnClickListener(v -> {
            setProgressVisible(true);
            // The four nulls leave stage, request details, purchase details and payment method
            // type unset, so the add-payment-method stage opens; the trailing true is the isSignup
            // flag.
            paymentViewModel.initPayment(this, paymentProvider, accountInfo, null, null, null, null, isPaymentOptional, paymentMethod -> {
                // Routing the result through the view model instead of calling createAccount keeps
                // it from landing on an activity destroyed while the page was open.
                paymentViewModel.deliverPaymentMethod(paymentMethod);
                return Unit.INSTANCE;
            }, true);
        });
        View skip = findViewById(R.id.signupSkipPayment);
        // Skip appears only for optional billing and creates the account with a null payment
        // method.
        skip.setVisibility(isPaymentOptional ? View.VISIBLE : View.GONE);
        skip.setOnClickListener(v -> createAccount(null));
    }

    private void showText(int viewId, @Nullable String text) {
        TextView view = findViewById(viewId);
        view.setText(text);
        // A null or empty text hides the view and removes it from the layout.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void setProgressVisible(boolean isVisible) {
        View progress = findViewById(R.id.signupPaymentProgress);
        progress.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // The loading announcer gets the same visibility as the progress view.
        accessibilityInteractor.announceLoading(progress, isVisible);
    }

    private void onFailed(APIError error) {
        // Progress is hidden before the error dialog so the rider can tap the add button again.
        setProgressVisible(false);
        showApiErrorDialog(error, null);
    }

    /** Creates the account of the sign-up data with the payment method (none when skipped), at the rider's location. */
    private void createAccount(@Nullable PaymentMethodForInit paymentMethod) {
        setProgressVisible(true);
        // Precondition: the sign-up bundle carries the rider info extra; the payment method is set
        // on that object before the account request.
        RiderInfo riderInfo = (RiderInfo) getSignupBundle().getSerializable("via.rider.activities.EnterVerificationCodeActivity.EXTRA_RIDER_INFO_FOR_INIT");
        riderInfo.setPaymentMethod(paymentMethod);
        // The account is created only once a location arrives; that same location is reused for
        // the account-and-city load.
        LocationProvider.getInstance().requestLocation(location -> {
            ViaLatLng usersLocation = LatLngMath.toViaLatLng(location);
            // Success carries usersLocation on to onAccountCreated; failure reuses onFailed, which
            // hides progress and shows the error.
            new ViewModelProvider(this).get(SignupDataViewModel.class).createAccount(riderInfo, usersLocation,
                    response -> onAccountCreated(response, usersLocation), this::onFailed);
        });
    }

    /** As the sign-up screen does: the new session is stored, then the account and city load and the main screen opens. */
    private void onAccountCreated(CreateAccountResponse response, ViaLatLng usersLocation) {
        // Runs before the account-and-city load below, with its collaborators fetched from the
        // application's repositories, providers and entry points at call time.
        new ViewModelProvider(this).get(SignUpCreateAccountViewModel.class).handleAccountCreated(this, response,
                RepositoriesContainer.getInstance().getAccountRepository(), CityManagerProvider.get(),
                EntryPoints.get(getApplicationContext(), SettingsUserDataProvider.class).getSettingsCredentialsRepository(),
                getIntent(), RiderApplication.getInstance().getSessionModel(), userEngagementTracker,
                RiderComponentEntryPoint.fromApplication((RiderApplication) getApplication()).getPaymentRepository());
        // The result is not inspected: the map opens once the load reports back, whatever it
        // returned.
        accountAndCityUseCase.executeOnMainThread(usersLocation, result -> {
            openMap(response);
            return Unit.INSTANCE;
        });
    }

    private void openMap(CreateAccountResponse response) {
        Intent mapIntent = new Intent(this, MainActivityProvider.getInstance(this).getMainActivityClass());
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the map does not return to
        // the sign-up screens.
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The welcome message is added only when non-empty, and the verification announcement only
        // when non-null.
        if (!TextUtils.isEmpty(response.getMessage())) {
            mapIntent.putExtra("via.rider.activities.MapActivity.WELCOME_MESSAGE_EXTRA", response.getMessage());
        }
        if (response.getEmailVerificationAnnouncement() != null) {
            mapIntent.putExtra("via.rider.activities.MapActivity.EMAIL_VERIFICATION_ANNOUNCEMENT_EXTRA", response.getEmailVerificationAnnouncement());
        }
        // Always set, so the map can tell it follows a fresh sign-up.
        mapIntent.putExtra("via.rider.activities.MapActivity.AFTER_SIGNUP", true);
        // A second location request; addLocationExtras attaches that fix and the location source
        // to the intent before it starts.
        LocationProvider.getInstance().requestLocation(location ->
                openActivity(LatLngMath.addLocationExtras(mapIntent, location, getLocationSource()), true));
    }

    /**
     * The sign-up data handed over by the previous screen, or null when none was passed.
     */
    @Nullable
    protected Bundle getSignupBundle() {
        // Null before onCreate has run or when the intent had no extras.
        return signupBundle;
    }
}
