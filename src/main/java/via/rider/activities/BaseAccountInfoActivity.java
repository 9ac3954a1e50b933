package via.rider.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.ConnectionResult;

import dagger.hilt.EntryPoints;

import javax.inject.Inject;

import via.rider.RiderApplication;

import via.rider.analytics.enums.AccessFromScreenEnum;
import via.rider.design_system.ui.PlexInputFieldView;
import via.rider.features.payments.repository.PaymentRepository;
import via.rider.features.payments.delegates.PaymentErrorHandler;
import via.rider.features.city.CityManagerProvider;
import via.rider.features.settings.di.SettingsUserDataProvider;
import via.rider.features.tenant.AndroidTenantIdProvider;
import via.rider.frontend.entity.location.ViaLatLng;
import via.rider.frontend.request.GetCityRequest;
import via.rider.frontend.response.GetRiderConfigurationResponse;
import via.rider.infra.frontend.error.APIError;
import via.rider.infra.logging.ViaLogger;
import via.rider.infra.model.RequestFailureInvestigation;
import via.rider.repository.LocalRiderConfigurationRepositoryEntrypoint;
import via.rider.repository.repository.RepositoriesContainer;
import via.rider.util.ClientUtil;
import warwick.uni.R;

/**
 * Shared base of the account-details forms (sign up, edit account info): toolbar with navigation
 * icon and description, the header views, field helpers (errors, focus), credential hints, city
 * loading and the common error handling of the account requests.
 */
public abstract class BaseAccountInfoActivity extends BaseActivity {

    private static final ViaLogger logger = ViaLogger.getLogger(BaseAccountInfoActivity.class);

    /** Request code of the credential hint picker; its result is handled here. */
    protected static final int REQUEST_CODE_CREDENTIAL_HINTS = 1001;

    /** The screen's toolbar once setupToolbar has run; null for a screen without one. */
    @Nullable
    protected View toolbar;

    /** The banner shown in the header instead of the logo while the payment form is visible. */
    @Nullable
    protected View paymentBannerView;

    /** The source the legal documents (terms of use, privacy policy) are opened from. */
    protected String legalAgreementsSource = "account_info";

    /** The avatar used when the rider picked no image. */
    @DrawableRes
    protected int defaultImage = R.drawable.ic_profile_personal_enabled;

    /** Set once the web verification has delivered its result. */
    protected boolean isWebVerificationDone = false;

    /** Settings of the phone verification step. */
    protected VerificationSettings verificationSettings;

    /** A click on the header logo; subclasses set it on their logo view. */
    protected View.OnClickListener logoClickListener = view -> onLogoClicked();

    @Inject
    protected PaymentRepository paymentsRepository;

    @Inject
    protected PaymentErrorHandler paymentErrorHandler;

    /** Gets the boolean result of a city load. */
    public interface CityLoadedListener {
        void onCityLoaded(boolean hasCityResponse);
    }

    /**
     * Settings of the verification step. Fake verification (no real SMS) is allowed only in a
     * debuggable build.
     */
    public static class VerificationSettings {
        private final boolean isDebuggable;

        public VerificationSettings(Context context) {
            isDebuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        public boolean isFakeVerificationEnabled() {
            return isDebuggable;
        }
    }

    public BaseAccountInfoActivity() {
        // The screen's members are injected once its context is available, as Hilt's bases do.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        verificationSettings = new VerificationSettings(this);
        accountRepository = RepositoriesContainer.getInstance().getAccountRepository();
        cityRepository = CityManagerProvider.get();
        credentialsRepository = EntryPoints.get(getApplicationContext(), SettingsUserDataProvider.class).getSettingsCredentialsRepository();
        riderSession = RiderApplication.getInstance().getSessionModel();
        super.onCreate(savedInstanceState);
        initHeaderViews(savedInstanceState);
    }

    /** The screen name reported with this screen's analytics. */
    protected abstract String getScreenName();

    /** The analytics context (flow type) of this screen's events: its screen name. */
    protected String getAnalyticsContext() {
        return getScreenName();
    }

    @DrawableRes
    protected int getNavigationIconRes() {
        return 0;
    }

    @StringRes
    protected int getNavigationContentDescriptionRes() {
        return 0;
    }

    @Override
    public int getNavigationIcon() {
        return getNavigationIconRes();
    }

    /**
     * Finds the toolbar and gives its navigation button the screen's content description.
     */
    protected void setupToolbar() {
        if (getToolbarId() == 0) {
            return;
        }
        toolbar = findViewById(getToolbarId());
        if (toolbar instanceof androidx.appcompat.widget.Toolbar && getNavigationContentDescriptionRes() != 0) {
            ((androidx.appcompat.widget.Toolbar) toolbar).setNavigationContentDescription(getNavigationContentDescriptionRes());
        }
    }

    /** Binds the header views (logo, payment banner); subclasses bind their own first. */
    protected void initHeaderViews(@Nullable Bundle savedInstanceState) {
        onPaymentScreenVisibilityChanged(false);
    }

    /** Called when the payment form is shown or hidden in the header area. */
    protected void onPaymentScreenVisibilityChanged(boolean isPaymentScreenVisible) {
        logger.debug("payment screen visible: " + isPaymentScreenVisible);
    }

    protected void onLogoClicked() {
        logger.debug("logo clicked");
    }

    /** A form is fresh while no web verification has completed on it. */
    protected boolean isFreshSignupForm() {
        return !isWebVerificationDone;
    }

    // ---- ids of the request ----

    protected String getTenantId() {
        return new AndroidTenantIdProvider(this).getTenantId();
    }

    /** The id of the rider's city, as the city manager holds it; null while no city is known. */
    @Nullable
    protected Long getCountryId() {
        long cityId = CityManagerProvider.get().getCityId();
        return cityId != Long.MIN_VALUE ? cityId : null;
    }

    /** The source reported with the account requests: this screen's name. */
    protected String getRequestSource() {
        return getScreenName();
    }

    @Nullable
    protected GetRiderConfigurationResponse getRiderConfig() {
        return LocalRiderConfigurationRepositoryEntrypoint.get().getRiderConfiguration();
    }

    // ---- field helpers ----

    /** Shows the error on a form field; other views get it as their content description. */
    protected void setFieldError(View field, @Nullable String error) {
        if (field instanceof PlexInputFieldView) {
            ((PlexInputFieldView) field).setError(error);
        } else if (field != null) {
            field.setContentDescription(error);
            field.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    protected void requestFocusDelayed(View view, long delayMillis) {
        if (view != null) {
            view.postDelayed(view::requestFocus, delayMillis);
        }
    }

    protected void setAccessibilityFocus(View view) {
        if (view != null) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    protected void setupEmailField(PlexInputFieldView emailField) {
        emailField.setKeyboardTypePlexInputField(PlexInputFieldView.KeyboardTypePlexInputField.EMAIL);
    }

    protected void setupPasswordField(PlexInputFieldView passwordField) {
        passwordField.setKeyboardTypePlexInputField(PlexInputFieldView.KeyboardTypePlexInputField.PASSWORD);
    }

    // ---- credential hints ----

    /** Opens the picker of the device's saved email addresses. */
    protected void requestCredentialHints() {
        HintRequest hintRequest = new HintRequest.Builder().setEmailAddressIdentifierSupported(true).build();
        PendingIntent intent = Credentials.getClient(this).getHintPickerIntent(hintRequest);
        try {
            startIntentSenderForResult(intent.getIntentSender(), REQUEST_CODE_CREDENTIAL_HINTS, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            logger.warning("could not open the hint picker: " + e);
            onCredentialRetrieved(null);
        }
    }

    /** The picked credential, or null when none was picked. */
    protected void onCredentialRetrieved(@Nullable Credential credential) {
    }

    public void handleConnectionFailed(ConnectionResult result) {
        logger.debug("connection failed: " + result.getErrorCode());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CREDENTIAL_HINTS) {
            Credential credential = resultCode == RESULT_OK && data != null ? data.getParcelableExtra(Credential.EXTRA_KEY) : null;
            onCredentialRetrieved(credential);
        }
    }

    protected void launchForResult(Intent intent, int requestCode) {
        launchActivityForResult(intent, requestCode);
    }

    // ---- city ----

    /**
     * Loads the city at the given location (the rider's city when null) and tells the listener
     * whether a city response came back.
     */
    protected void loadCity(CityLoadedListener listener, RequestFailureInvestigation investigation,
                            boolean showProgress, int timeoutMillis, @Nullable ViaLatLng latLng) {
        new GetCityRequest(latLng, null, new ClientUtil(this).getClientInfo(), null, timeoutMillis,
                response -> listener.onCityLoaded(response != null),
                error -> {
                    logger.warning("loadCity failed: " + investigation + ", " + error);
                    listener.onCityLoaded(false);
                }).send();
    }

    // ---- errors ----

    /**
     * Handles the errors common to all account requests (no connection) and throws every other
     * error back, so the caller picks its branch by type.
     */
    protected void handleGenericError(APIError error, AccessFromScreenEnum screen,
                                      @Nullable DialogInterface.OnClickListener onDismiss) throws APIError {
        if (error == null) {
            return;
        }
        logger.warning("account request failed on " + screen + ": " + error.getMessage());
        throw error;
    }

    /**
     * Logs a phone verification error and throws it back, so the caller picks its dialog by type.
     */
    protected void handleVerificationError(APIError error, AccessFromScreenEnum screen) throws APIError {
        logger.warning("verification failed on " + screen + ": " + (error != null ? error.getMessage() : null));
        if (error != null) {
            throw error;
        }
    }
}
