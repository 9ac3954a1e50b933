/*
 * Runs the rider sign-up form: it reads name, email, phone and password, asks the server whether
 * the account may be created, then goes through web verification, consent, SMS phone verification
 * and payment setup before creating the account and opening the main screen. onNextClicked copies
 * the field texts into the *Value fields, and later steps build their requests from those copies.
 * The check response is kept in SignupDataViewModel so results from the consent and code-entry
 * screens can resume the flow in onActivityResult. The Next button is made unclickable at several
 * steps and made clickable again by completion and dialog-dismiss callbacks.
 */
package via.rider.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.text.input.PasswordVisualTransformation;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.ConnectionResult;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import via.analytics.events.EventType;
import via.rider.RiderApplication;
import via.rider.analytics.enums.AccessFromScreenEnum;
import via.rider.analytics.legacy.LegacyAnalyticsEvent;
import via.rider.analytics.logs.agreements.AgreementInfoClickAnalyticsEvent;
import via.rider.analytics.logs.agreements.AgreementMissingDialogImpressionAnalyticsEvent;
import via.rider.analytics.logs.agreements.BaseLegalAgreementsAnalyticsEvent;
import via.rider.analytics.logs.agreements.PolicyAnalyticsEvent;
import via.rider.analytics.logs.agreements.TermsAnalyticsEvent;
import via.rider.analytics.logs.authentication.AlreadyHaveAccountClickAnalyticsEvent;
import via.rider.analytics.logs.authentication.LoginScreenImpressionAnalyticsEvent;
import via.rider.analytics.logs.authentication.LoginSuccessAnalyticsEvent;
import via.rider.analytics.logs.authentication.RequestSmsVerificationCodeAnalyticsEvent;
import via.rider.analytics.logs.authentication.SignUpInfoNextAnalyticsEvent;
import via.rider.analytics.logs.authentication.SignUpRiderInfoAnalyticsEvent;
import via.rider.analytics.logs.authentication.SignupBillingInfoSuccessfulAnalyticsEvent;
import via.rider.analytics.logs.authentication.SignupRiderInfoFailureAnalyticsEvent;
import via.rider.analytics.logs.authentication.SignupRiderInfoSuccessAnalyticsEvent;
import via.rider.analytics.logs.billing.AddPaymentCardEvent;
import via.rider.components.CustomButton;
import via.rider.components.CustomTextView;
import via.rider.configurations.Country;
import via.rider.design_system.ui.PlexCountryCodePickerView;
import via.rider.design_system.ui.PlexInputFieldView;
import via.rider.features.authentication.domain.AutomaticLoginChecker;
import via.rider.features.authentication.jwt.domain.JwtSessionChecker;
import via.rider.features.authentication.signup.data.network.model.CreateAccountResponse;
import via.rider.features.consent_manager.activity.ConsentManagerIntroActivity;
import via.rider.features.consent_manager.model.RiderConfigurationConsentType;
import via.rider.features.marketing_consent.ui.ConsentTextLinker;
import via.rider.features.payments.delegates.WebPaymentErrorDelegate;
import via.rider.features.payments.providers.PaymentClientResolver;
import via.rider.features.signup.AddPaymentMethodOnSignupActivity;
import via.rider.features.signup.usecase.AccountAndCityResult;
import via.rider.features.signup.SignUpActivityInjector;
import via.rider.features.signup.usecase.GetAccountAndCityAfterSignupUseCase;
import via.rider.features.signup.viemodel.AddPaymentMethodOnSignupViewModel;
import via.rider.features.signup.viemodel.SignupDataViewModel;
import via.rider.features.signup.viemodel.SignupScreenState;
import via.rider.features.splash.usecase.SubServiceFlowType;
import via.rider.features.user_engagement.analytics.di.AnalyticsEntryPoint;
import via.rider.features.user_engagement.core.AnalyticsUserIdentifierProvider;
import via.rider.frontend.RiderFrontendConsts;
import via.rider.frontend.entity.location.ViaLatLng;
import via.rider.frontend.entity.payment.BillingType;
import via.rider.frontend.entity.payment.PaymentMethodForInit;
import via.rider.frontend.entity.person.ContactDetails;
import via.rider.frontend.entity.person.PersonName;
import via.rider.frontend.entity.person.PhoneDetails;
import via.rider.frontend.entity.rider.DisabledAccountFields;
import via.rider.frontend.entity.rider.ExternalLoginDetails;
import via.rider.frontend.entity.rider.RiderInfo;
import via.rider.frontend.entity.rider.configurations.AgreementDetailsUiData;
import via.rider.frontend.entity.rider.configurations.HiddenAccountFields;
import via.rider.frontend.entity.rider.configurations.Integration;
import via.rider.frontend.entity.verification.VerificationType;
import via.rider.frontend.error.AccountExistsError;
import via.rider.frontend.error.PhoneVerificationGeneralError;
import via.rider.frontend.error.SuspiciousEmail;
import via.rider.frontend.request.CheckNewAccountValidRequest;
import via.rider.frontend.request.GetCommuterBenefitsRequest;
import via.rider.frontend.request.WebVerificationRequest;
import via.rider.frontend.response.CheckNewAccountValidResponse;
import via.rider.frontend.response.GetCommuterBenefitsResponse;
import via.rider.frontend.response.GetRiderConfigurationResponse;
import via.rider.frontend.response.WebVerificationResponse;
import via.rider.infra.entity.announcement.Announcement;
import via.rider.infra.frontend.entity.InfraWebVerificationState;
import via.rider.infra.frontend.error.APIError;
import via.rider.infra.logging.ViaLogger;
import via.rider.infra.model.RequestFailureInvestigation;
import via.rider.infra.utils.ConnectivityUtils;
import via.rider.infra.utils.KeyboardUtils;
import via.rider.infra.utils.ListUtils;
import via.rider.infra.utils.LocaleUtils;
import via.rider.infra.utils.ObjectUtils;
import via.rider.interfaces.SignUpVerificationCallback;
import via.rider.managers.AppManagers;
import via.rider.managers.MainActivityProvider;
import via.rider.model.AccountInfoParcel;
import via.rider.model.LoginTypeForAnalytics;
import via.rider.model.PhoneVerificationFlow;
import via.rider.model.ProfileDeeplink;
import via.rider.model.ProposalDeeplink;
import via.rider.model.viewModel.SignUpCreateAccountViewModel;
import via.rider.model.viewModel.agreements.AgreementsAdapter;
import via.rider.model.viewModel.agreements.AgreementsUtils;
import via.rider.model.viewModel.agreements.AgreementsViewModel;
import via.rider.repository.AgreementsSharedPrefs;
import via.rider.repository.LocalRiderConfigurationRepositoryEntrypoint;
import via.rider.util.AnnouncementHelper;
import via.rider.util.ClientUtil;
import via.rider.util.CountryUtils;
import via.rider.util.DialogHelper;
import via.rider.util.ExternalAppLauncher;
import via.rider.util.ImageUtils;
import via.rider.util.KeyboardListenerManager;
import via.rider.util.LatLngMath;
import via.rider.util.LocationProvider;
import via.rider.util.coroutines.CollectDelegatesRunner;
import via.rider.util.login.LoginUtil;
import via.rider.util.phonenumber.PhoneNumberVisualTransformation2;
import warwick.uni.R;

public class SignUpActivity extends BaseAccountInfoActivity implements View.OnClickListener, View.OnFocusChangeListener  {

    private static final ViaLogger logger = ViaLogger.getLogger(SignUpActivity.class);


    protected ViewGroup subscribeEmailContainer;
    protected CheckBox subscribeEmailCheckBox;
    private PlexInputFieldView firstNameInput, lastNameInput, emailInput, phoneNumberInput, passwordInput;
    private PlexCountryCodePickerView countryCodePicker;
    private View phoneLayout;
    private LinearLayout accountInfoLayout;
    protected CustomButton nextButton;
    private ScrollView formScrollView;
    @Inject
    protected GetAccountAndCityAfterSignupUseCase getAccountAndCityUseCase;
    private RelativeLayout progressLayout;
    private RelativeLayout bottomSignUpLayout;
    private LinearLayout termsTalkBackLayout;
    private CustomTextView termsOfUseView;
    private CustomTextView privacyPolicyView;
    private View goToLoginView;
    private View defaultLogoView;
    private View rootView;
    @Inject
    LoginUtil loginUtil;
    @Inject
    ConsentTextLinker marketingConsentHelper;

    @Inject
    AutomaticLoginChecker loginConfigChecker;

    @Inject
    JwtSessionChecker jwtRepository;

    /**
     * Sent inside the contact details. It is set true only when the rider accepts the
     * suspicious-email dialog, and any edit to the email field resets it to false, so a changed
     * address is checked again.
     */
    private Boolean overrideSuspiciousEmail = false;
    /**
     * Set in handleProfileDeeplink even when the deeplink carries no user details;
     * buildNextScreenBundle reads its promo code, and its presence is reported in the screen
     * impression event.
     */
    private ProfileDeeplink profileDeeplink;
    private TextView subscribeEmailText;
    private RecyclerView agreementsRecyclerView;
    private AgreementsViewModel agreementsViewModel;
    private SignupDataViewModel signupDataViewModel;
    private AddPaymentMethodOnSignupViewModel addPaymentViewModel;
    /**
     * Fields that must be non-blank before Next is enabled. bindViews builds it, removes fields
     * hidden by configuration, or replaces it with an unmodifiable list of the two name fields
     * when email and password sign-in is disabled.
     */
    private List<PlexInputFieldView> inputFields;
    /**
     * firstNameValue through passwordValue are snapshots taken in onNextClicked. The check
     * request, account info parcel, rider info and error dialog read these, so edits made after
     * Next reach them only on the next Next tap.
     */
    private String firstNameValue;
    private String lastNameValue;
    private String emailValue;
    /**
     * Country phone code plus typed number, normalized, or the E.164 number from the intent when
     * the phone row is hidden.
     */
    private String phoneValue;
    /**
     * Replaced by a generated password when the password field is empty.
     */
    private String passwordValue;


    @Inject
    protected AnalyticsUserIdentifierProvider userEngagementTracker;


    /**
     * Returns null when the intent has no external login extra; the value goes straight into the
     * check request and the rider info.
     */
    @Nullable
    private ExternalLoginDetails getExternalLoginDetails() {
        return (ExternalLoginDetails) getIntent().getSerializableExtra("external_login_details_extra");
    }

    /**
     * Defaults to Unavailable. The extra replaces the default only when its key is present, so a
     * key mapped to null yields null.
     */
    private LoginScreenImpressionAnalyticsEvent.LoginScreenEntryPoint getLoginEntryPoint() {
        LoginScreenImpressionAnalyticsEvent.LoginScreenEntryPoint loginScreenEntryPoint = LoginScreenImpressionAnalyticsEvent.LoginScreenEntryPoint.Unavailable;
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("via.rider.activities.SignUpActivity.EXTRA_ENTRY_POINT")) {
            loginScreenEntryPoint = (LoginScreenImpressionAnalyticsEvent.LoginScreenEntryPoint) getIntent().getSerializableExtra("via.rider.activities.SignUpActivity.EXTRA_ENTRY_POINT");
        }
        return loginScreenEntryPoint;
    }

    /**
     * Holds the password field's transformation as seen at the previous text change;
     * announcePasswordCharacters compares it with the current one to tell when masking was just
     * turned off.
     */
    private VisualTransformation passwordVisualTransformation = new PasswordVisualTransformation();

    /**
     * Gets the activity-scoped agreements view model. With no agreements the list is hidden and
     * nothing is stored; otherwise checkbox changes go to the view model, and an info tap opens
     * the agreement page in a web view only when AgreementsUtils.hasValidUrl accepts it.
     */
    private void setupAgreements() {
        agreementsViewModel = new ViewModelProvider(this).get(AgreementsViewModel.class);
        if (!agreementsViewModel.hasAgreements()) {
            logger.debug("No agreement details - hiding list");
            agreementsRecyclerView.setVisibility(View.GONE);
            return;
        }

        int colorPrimary = ContextCompat.getColor(this, warwick.uni.R.color.colorPrimary);
        AgreementsAdapter adapter = new AgreementsAdapter(agreementsViewModel.getAgreements(), colorPrimary, new AgreementsAdapter.AgreementsAdapterListener() {
            @Override
            public void onAgreementCheckedChanged(AgreementDetailsUiData agreement, boolean isChecked) {
                agreementsViewModel.setAgreementChecked(agreement, isChecked);
            }

            @Override
            public void onAgreementInfoClicked(final AgreementDetailsUiData agreement) {
                if (AgreementsUtils.hasValidUrl(agreement)) {
                    AnalyticsEntryPoint.get().getAnalyticsTracker().track(new AgreementInfoClickAnalyticsEvent(AccessFromScreenEnum.SignUpInfo, agreement));
                    // The URL and title are set in the instance initializer of an anonymous Intent
                    // subclass.
                    SignUpActivity.this.launchActivity(new Intent(SignUpActivity.this, GenericWebViewActivity.class) {{
                        putExtra("via.rider.activities.BaseWebViewActivity.EXTRA_URL_TO_LOAD", agreement.getAgreementDetails().getUrl());
                        putExtra("via.rider.activities.BaseWebViewActivity.EXTRA_ACTIVITY_TITLE", agreement.getAgreementDetails().getTitle());
                    }});
                } else {
                    logger.debug("Not opening agreement URL because URL is invalid");
                }
            }
        });
        agreementsRecyclerView.setAdapter(adapter);

        // Reached only when agreements exist; the list is saved to shared preferences after the
        // adapter is attached.
        AgreementsSharedPrefs.Companion.getInstance(this).setAgreementsData(agreementsViewModel.getAgreements());
    }


    /**
     * Re-reads the agreement state and the email/password-disabled setting each time the screen
     * comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();

        updateAgreementsVisibility();
        updatePasswordPlaceholder(); //Update password hint
    }

    @Override
    protected String getScreenName() {
        return "signup";
    }

    /**
     * Registered in onStart and unregistered in onStop, so broadcast results from the web
     * verification screen arrive only while this screen is started. The same result can also
     * arrive through onActivityResult under request code 50.
     */
    private BroadcastReceiver webVerificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleWebVerificationResult(intent);
        }
    };

    /**
     * Sets the inherited isWebVerificationDone flag and stores the returned check response in the
     * view model so the consent and code results can resume from it, then continues with
     * checkConsentThenVerify. A null intent, or one without the response extra, only hides the
     * loader.
     */
    private void handleWebVerificationResult(Intent intent) {
        if (intent != null && intent.hasExtra("via.rider.activities.WebVerificationActivity.EXTRA_CHECK_ACCOUNT_VALID_RESPONSE")) {
            isWebVerificationDone = true;
            CheckNewAccountValidResponse checkAccountValidResponse = (CheckNewAccountValidResponse) intent.getSerializableExtra("via.rider.activities.WebVerificationActivity.EXTRA_CHECK_ACCOUNT_VALID_RESPONSE");
            signupDataViewModel.setCheckNewAccountValidResponse(checkAccountValidResponse);
            checkConsentThenVerify(checkAccountValidResponse);
        } else {
            setLoadingVisible(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        WebVerificationActivity.registerResultReceiver(this, webVerificationReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();

        WebVerificationActivity.unregisterResultReceiver(this, webVerificationReceiver);
    }

    /**
     * The listener is removed before super; nulling the field drops this method reference to the
     * activity.
     */
    @Override
    protected void onDestroy() {
        KeyboardListenerManager.removeListener(keyboardListener);
        keyboardListener = null;
        super.onDestroy();
    }

    /**
     * Added in setupListeners only when keyboard tracking is enabled, but removed in onDestroy in
     * every case.
     */
    private KeyboardListenerManager.KeyboardVisibilityListener keyboardListener = this::onKeyboardVisibilityChanged;

    /**
     * Shows the default logo while the payment screen is hidden and the payment banner while it is visible.
     *
     * @param isPaymentScreenVisible true if the payment form is visible, false otherwise
     */
    @Override
    protected void onPaymentScreenVisibilityChanged(boolean isPaymentScreenVisible) {
        super.onPaymentScreenVisibilityChanged(isPaymentScreenVisible);
        // Nothing is swapped until both the logo and the inherited banner view are bound.
        if (defaultLogoView != null && paymentBannerView != null) {
            defaultLogoView.setVisibility(isPaymentScreenVisible ? View.GONE : View.VISIBLE);
            paymentBannerView.setVisibility(isPaymentScreenVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return warwick.uni.R.layout.activity_signup;
    }

    @Override
    protected int getNavigationIconRes() {
        return R.drawable.ic_back_arrow;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    /**
     * The back button announces a return to login only when the start-from-login extra is true; a
     * missing extra counts as false.
     */
    @Override
    protected int getNavigationContentDescriptionRes() {
        if (getIntent() != null && getIntent().getBooleanExtra("via.rider.activities.CommonSignUpActivity.EXTRA_START_FROM_LOGIN", false)) {
            return R.string.talkback_back_to_login;
        }
        return R.string.talkback_back_to_login_signup;
    }

    /**
     * When the result has a resolution, the resolution flow is started with request code 9000 and
     * the method returns; a failure to send it is only logged. Without a resolution only the error
     * code is logged.
     */
    @Override
    public void handleConnectionFailed(ConnectionResult result) {
        super.handleConnectionFailed(result);
        logger.debug("onConnectionFailed()");
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(this, 9000);
            } catch (IntentSender.SendIntentException e) {
                logger.warning("connection failed: " + e);
            }
            return;
        }
        logger.debug("onConnectionFailed() with error: " + result.getErrorCode());
    }

    /**
     * Fills first name, last name and email (from the credential id) only with non-empty
     * credential values, keeping existing text otherwise. Focus then moves after 150 ms to the
     * password if it is empty, else to the phone if that is empty. A null credential only focuses
     * the first name field.
     */
    @Override
    protected void onCredentialRetrieved(@Nullable Credential credential) {
        if (credential != null) {
            if (!TextUtils.isEmpty(credential.getGivenName())) {
                firstNameInput.setText(credential.getGivenName());
            }
            if (!TextUtils.isEmpty(credential.getFamilyName())) {
                lastNameInput.setText(credential.getFamilyName());
            }
            if (!TextUtils.isEmpty(credential.getId())) {
                emailInput.setText(credential.getId());
            }
            if (TextUtils.isEmpty(passwordInput.getText())) {
                requestFocusDelayed(passwordInput, 150L);
            } else if (TextUtils.isEmpty(phoneNumberInput.getText())) {
                requestFocusDelayed(phoneNumberInput, 150L);
            }
            updateFieldLabels();
            return;
        }
        requestFocusDelayed(firstNameInput, 150L);
    }

    private void onTermsOfUseClicked(View ignored) {
        openTermsOfUse();
    }

    private void onPrivacyPolicyClicked(View ignored) {
        openPrivacyPolicy();
    }

    /**
     * When the keyboard appears, re-runs onFocusChange for the focused input so its
     * scroll-into-view logic runs again. The return value is false in every case.
     */
    private boolean onKeyboardVisibilityChanged(boolean isVisible, int keyboardHeight) {
        if (isVisible) {
            for (final View inputField : inputFields) {
                if (inputField.hasFocus()) {
                    onFocusChange(inputField, true);
                }
            }
        }
        return false;
    }

    /**
     * Called for each text change of a field in inputFields. The Next state is recomputed after
     * every edit with an empty reason, so the disabled description falls back to the password hint
     * text.
     */
    private void onFieldTextChanged(PlexInputFieldView inputField, String fieldText) {
        if (inputField.equals(emailInput)) {
            overrideSuspiciousEmail = false;
        }
        if (inputField.equals(passwordInput)) {
            announcePasswordCharacters();
        }
        updateNextButtonState(areInputsFilled(), "");
    }

    /**
     * disabledReason fills the placeholder of the disabled talkback string; an empty reason uses
     * the password hint text instead.
     */
    private void updateNextButtonState(boolean isEnabled, String disabledReason) {
        if (isEnabled) {
            nextButton.setEnabled(true);
            nextButton.setContentDescription(getString(R.string.talkback_signup_btn_enabled));
        } else {
            nextButton.setEnabled(false);
            if (!TextUtils.isEmpty(disabledReason)) {
                nextButton.setContentDescription(String.format(getString(R.string.talkback_signup_btn_disabled), disabledReason));
            } else {
                nextButton.setContentDescription(String.format(getString(R.string.talkback_signup_btn_disabled), getString(R.string.password_hint)));
            }
        }
    }

    /**
     * Keeps the loader in step with the sign-up view model's loading state.
     */
    private void onSignupLoadingChanged(SignupScreenState state) {
        setLoadingVisible(state.isLoading());
    }

    /**
     * With a web payment processor, payment is initialized on this screen and onPaymentInitReady
     * creates the account once a payment method is ready. Otherwise the loader is hidden and the
     * add-payment screen opens with the full next-screen bundle under request code 1.
     */
    private void proceedWithSignUp(CheckNewAccountValidResponse checkAccountValidResponse, @Nullable GetCommuterBenefitsResponse commuterBenefitsResponse) {
        boolean isWebPaymentProcessor = ObjectUtils.resolveOrElse(this::isWebPaymentProcessor, Boolean.FALSE);
        if (isWebPaymentProcessor) {
            AccountInfoParcel accountInfoParcel = buildAccountInfo(checkAccountValidResponse);
            // Billing counts as optional only when the check response says OPTIONAL.
            addPaymentViewModel.initPayment(this, webPaymentProvider, accountInfoParcel, null, null, null, null, checkAccountValidResponse.getBillingType() == BillingType.OPTIONAL, (paymentMethod) -> onPaymentInitReady(checkAccountValidResponse, paymentMethod), true);
        } else {
            setLoadingVisible(false);
            Bundle bundle = buildNextScreenBundle(checkAccountValidResponse, commuterBenefitsResponse);
            openAddPaymentMethod(bundle);
        }
    }

    private void onCountryCodeClicked() {
        openCountrySearch();
    }

    private void onSubscribeEmailToggled() {
        subscribeEmailCheckBox.toggle();
    }


    /**
     * For the email, first name or last name field on an untouched form, credential hints are
     * requested only when the view is an EditText that does not show the soft keyboard on focus.
     */
    private void onFocusedFieldAutoShow(@NonNull View view) {
        final int focusedId = view.getId();
        if ((focusedId == warwick.uni.R.id.emailSignupView || focusedId == warwick.uni.R.id.firstNameSignupView || focusedId == R.id.lastNameSignupView) && isFreshSignupForm() && view instanceof EditText) {
            if (!((EditText) view).getShowSoftInputOnFocus()) {
                requestCredentialHints();
            }
        }
    }

    /**
     * Only key value 5 from the phone field submits the form; every other key is ignored.
     */
    private void onImeActionPressed(int key) {
        if (key == 5) {
            onNextClicked();
        }
    }

    /**
     * Puts each disabled field's explanation text on that field as an error. Entries with a null
     * key or an unknown name are skipped, and "phone" targets the whole phone row. Called only for
     * the external login integration.
     */
    private void applyDisabledAccountFields(List<DisabledAccountFields> disabledAccountFields) {
        for (DisabledAccountFields value : disabledAccountFields) {
            if (value.getKey() != null) {
                String tempKey = value.getKey();
                switch (tempKey) {
                    case "email":
                        setFieldError(emailInput, value.getExplanationText());
                        break;
                    case "last_name":
                        setFieldError(lastNameInput, value.getExplanationText());
                        break;
                    case "first_name":
                        setFieldError(firstNameInput, value.getExplanationText());
                        break;
                    case "password":
                        setFieldError(passwordInput, value.getExplanationText());
                        break;
                    case "phone":
                        setFieldError(phoneLayout, value.getExplanationText());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Hides the views named by configuration keys; a null or empty list does nothing. Only
     * visibility changes here: inputFields, which decides when Next is enabled, is not touched.
     */
    private void applyHiddenAccountFields(List<HiddenAccountFields> hiddenAccountFields) {
        if (!ListUtils.isEmpty(hiddenAccountFields)) {
            for (HiddenAccountFields value : hiddenAccountFields) {
                if (value.getKey() != null) {
                    String tempKey = value.getKey();
                    switch (tempKey) {
                        case "email":
                            emailInput.setVisibility(View.GONE);
                            break;
                        case "last_name":
                            lastNameInput.setVisibility(View.GONE);
                            break;
                        case "first_name":
                            firstNameInput.setVisibility(View.GONE);
                            break;
                        case "password":
                            passwordInput.setVisibility(View.GONE);
                            break;
                        case "phone":
                            phoneLayout.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Shows the no-connection dialog as a side effect when offline, so callers only need the
     * returned flag.
     */
    private boolean isNetworkAvailable() {
        if (!ConnectivityUtils.isConnected(this)) {
            DialogHelper.showNoConnection(SignUpActivity.this, null);
            return false;
        }
        return true;
    }

    /**
     * With fake verification enabled, the code screen opens right away and no SMS is sent.
     * Otherwise an SMS is requested for phoneValue with the selected country's phone code; success
     * opens the code screen and failure goes to onSmsVerificationFailed.
     */
    private void startPhoneVerification(@NonNull Bundle nextScreenBundle) {
        if (verificationSettings.isFakeVerificationEnabled()) {
            logger.debug("SMSVerification: fake verification mechanism");
            openEnterVerificationCode(nextScreenBundle, false);
        } else {
            signupDataViewModel.requestSmsLogin(phoneValue, countryCodePicker.getSelectedCountry().getPhoneCode(), VerificationType.SMS,
                    (data) -> onSmsVerificationSent(nextScreenBundle, data),
                    (error) -> onSmsVerificationFailed(error));
        }
    }

    /**
     * Passes the current country; the picked one comes back to onActivityResult under request code
     * 2.
     */
    private void openCountrySearch() {
        Intent countrySearch = new Intent(SignUpActivity.this, CountrySearchActivity.class);
        countrySearch.putExtra("original.country.extra", countryCodePicker.getSelectedCountry());
        launchForResult(countrySearch, 2);
    }


    /**
     * Null when the intent carries no phone details.
     */
    private PhoneDetails getPhoneDetailsExtra() {
        return (PhoneDetails) getIntent().getSerializableExtra("via.rider.activities.CreditCardActivity.PHONE_DETAILS_INFO");
    }

    /**
     * isUsernameFieldVisible is true when email/password sign-in is disabled. In that case both
     * fields get the inactive hint and become disabled, unclickable and unfocusable, because
     * setViewEnabledState inverts its flag.
     */
    private void updateEmailAndPasswordHints() {
        boolean isUsernameFieldVisible = AppManagers.accountSettings.isEmailPasswordDisabled();
        emailInput.setPlaceholder(getString(isUsernameFieldVisible ? R.string.hint_email_inactive : R.string.prompt_email));
        passwordInput.setPlaceholder(getString(isUsernameFieldVisible ? R.string.hint_password_inactive : R.string.password_hint));
        setViewEnabledState(emailInput, isUsernameFieldVisible, true);
        setViewEnabledState(passwordInput, isUsernameFieldVisible, true);
    }

    /**
     * Hides the keyboard and shows the loader, then loads the city with the default timeout; the
     * account check is sent only from the city callback.
     */
    private void checkAccountAvailability() {
        KeyboardUtils.hideKeyboard(SignUpActivity.this);
        setLoadingVisible(true);
        // Defaults to false when the extra is missing.
        boolean overrideBlockSignup = getIntent().getBooleanExtra("overrideBlockSignup", false);
        loadCity((hasCityResponse) -> requestCityInfo(overrideBlockSignup, hasCityResponse), new RequestFailureInvestigation(
                this.getClass(),
                "checkAvailability"
        ), false, RiderFrontendConsts.DEFAULT_TIMEOUT_IN_MILLIS, null);
    }

    /**
     * Builds one check request from the snapshot values: contact details (with subscription
     * preference and suspicious-email override), name, client details, country, external login
     * details, the block override and accepted agreements. Success goes to onCheckAccountValid and
     * failure to onAccountCheckFailed; hasCityResponse is only logged.
     */
    private void requestCityInfo(boolean overrideBlockSignup, boolean hasCityResponse) {
        ContactDetails contactDetails = buildContactDetails(emailValue, phoneValue, getPhoneDetails());
        logger.debug("SMSVerification: get city response = " + hasCityResponse);
        new CheckNewAccountValidRequest(contactDetails, passwordValue,
                new PersonName(firstNameValue, lastNameValue, ""),
                new ClientUtil(this).getClientDetails(), getCountryId(), getExternalLoginDetails(),
                overrideBlockSignup, agreementsViewModel.getAcceptedAgreements(),
                this::onCheckAccountValid, this::onAccountCheckFailed,
                getRequestSource()).send();
    }


    /**
     * Tracks the failure and hides the loader, then passes the error to handleGenericError. Its
     * catch branches choose the UI by thrown type: a suspicious email gets a yes/no dialog, an
     * existing account gets an error dialog that may close the screen, and other API errors show
     * their announcement if any, else an error dialog. Any other throwable only makes Next
     * clickable again.
     */
    private void onAccountCheckFailed(APIError error) {
        AnalyticsEntryPoint.get().getAnalyticsTracker().track(new SignupRiderInfoFailureAnalyticsEvent(error));
        setLoadingVisible(false);
        try {
            handleGenericError(error, AccessFromScreenEnum.SignUp, (dialog, which) -> onGenericErrorDismissed(dialog, which));
        } catch (SuspiciousEmail e) {
            logger.debug("SUSPICIOUS_EMAIL_CHECK, error = " + e.getMessage());
            // "Yes" re-runs the check with the override set; "No, edit" sends the rider back to
            // the email field.
            DialogHelper.showTwoButtonDialog(this,
                    error.getMessage(),
                    getString(R.string.yes),
                    this::onSuspiciousEmailAccepted,
                    getString(R.string.no_edit),
                    this::onSuspiciousEmailRejected, false);
        } catch (AccountExistsError accountExistsError) {
            logger.warning("SignUpActivity.checkAvailability.ErrorListener APIError: accountExistsError", accountExistsError);
            showErrorDialog(accountExistsError, this::onAccountExistsDismissed);
        } catch (APIError e) {
            // The AnnouncementDialogListener logs a call-to-action click on the announcement.
            if (AnnouncementHelper.showAnnouncementIfAny(this, e.getAnnouncement(), new AnnouncementDialogListener(this), progressLayout)) {
                logger.warning("SignUpActivity.checkAvailability.ErrorListener APIError announcement: " + e.getClass() + ":" + e.getAnnouncement().getBody());
                nextButton.setClickable(true);
            } else {
                logger.warning("SignUpActivity.checkAvailability.ErrorListener APIError: " + e.getClass() + ":" + e.getMessage());
                showErrorDialog(e, this::onErrorDialogDismissed);
            }
        } catch (Throwable e) {
            nextButton.setClickable(true);
        }
    }

    /**
     * isResend is sent as triggered_by_rider; both callers here pass false.
     */
    private void openEnterVerificationCode(final Bundle nextScreenBundle, boolean isResend) {

        // The code entry screen gets the whole next-screen bundle. Its result returns under
        // request code 376: once the phone is verified, the account creation goes on.
        Intent enterVerificationCodeIntent = new Intent(this, EnterVerificationCodeActivity.class);
        enterVerificationCodeIntent.putExtras(nextScreenBundle);
        enterVerificationCodeIntent.putExtra("triggered_by_rider", isResend);
        enterVerificationCodeIntent.putExtra("via.rider.activities.EnterVerificationCodeActivity.EXTRA_VERIFICATION_FLOW", PhoneVerificationFlow.CREATE_PROFILE);
        launchForResult(enterVerificationCodeIntent, 376);
    }


    /**
     * The override is set before the check runs again so the resent request carries it; the values
     * captured at the last Next are reused.
     */
    private void onSuspiciousEmailAccepted(DialogInterface dialog, int which) {
        nextButton.setClickable(true);
        overrideSuspiciousEmail = true;
        checkAccountAvailability();
    }

    /**
     * Clears the override and puts focus and the keyboard on the email field so the rider can
     * correct it.
     */
    private void onSuspiciousEmailRejected(DialogInterface dialog, int which) {
        nextButton.setClickable(true);
        overrideSuspiciousEmail = false;
        emailInput.requestFocus();
        KeyboardUtils.showKeyboard(SignUpActivity.this);
    }

    /**
     * Both the page URL and the success redirect URL are required: if either is empty the loader
     * is hidden and a server error is shown. Otherwise the web verification screen gets the check
     * response and phone details, and reports back under request code 50 or through the broadcast
     * receiver.
     */
    private void onWebVerificationResponse(final CheckNewAccountValidResponse checkAccountValidResponse, WebVerificationResponse webVerificationResponse) {
        if (TextUtils.isEmpty(webVerificationResponse.getUrl()) || TextUtils.isEmpty(webVerificationResponse.getSuccessRedirectUrl())) {
            setLoadingVisible(false);
            logger.warning("VerificationResponse: no URLs specified");
            DialogHelper.showMessage(SignUpActivity.this, getString(R.string.error_server));
        } else {
            logger.debug("VerificationResponse: opening web verification page");
            launchForResult(new Intent(this, WebVerificationActivity.class) {{
                putExtra("via.rider.activities.BaseWebViewActivity.EXTRA_URL_TO_LOAD", webVerificationResponse.getUrl());
                putExtra("via.rider.activities.BaseWebViewActivity.EXTRA_ACTIVITY_TITLE", webVerificationResponse.getTitle());
                putExtra("via.rider.activities.BaseWebViewActivity.EXTRA_WEBVIEW_TYPE", webVerificationResponse.getWebViewType());
                putExtra("via.rider.activities.BaseWebViewActivity.EXTRA_REDIRECT_URL", webVerificationResponse.getSuccessRedirectUrl());
                putExtra("via.rider.activities.WebVerificationActivity.EXTRA_CHECK_ACCOUNT_VALID_RESPONSE", checkAccountValidResponse);
                putExtra("via.rider.activities.WebVerificationActivity.EXTRA_PHONE_DETAILS", getPhoneDetails());
                putExtra("via.rider.activities.WebVerificationActivity.EXTRA_BROADCAST_RESULTS", true);
                putExtra("via.rider.activities.BaseWebViewActivity.EXTRA_JAVASCRIPT_ALLOWED_DOMAINS", webVerificationResponse.getJavaScriptAllowedDomains());
                putExtra("via.rider.activities.WebVerificationActivity.EXTRA_ANALYTICS_SCREEN_SOURCE", "signup_info_screen");
            }}, 50);
        }
    }

    private void onErrorDialogDismissed(DialogInterface dialog, int which) {
        nextButton.setClickable(true);
    }

    private void onUnavailableDialogDismissed(DialogInterface dialog, int which) {
        nextButton.setClickable(true);
    }

    /**
     * Any billing type other than NONE, including null, first fetches commuter benefits when
     * online; a failure or being offline continues with no benefits, through
     * handleCheckAccountResponse. With NONE, Next is made unclickable and, online, the phone is
     * verified by SMS when the server asks and the session has not verified this E.164 number;
     * otherwise the account is created at the rider's location. Also runs again after the code
     * screen returns OK.
     */
    protected void startAccountCreation(@NonNull CheckNewAccountValidResponse checkAccountValidResponse) {
        if (!BillingType.NONE.equals(checkAccountValidResponse.getBillingType())) {
            if (ConnectivityUtils.isConnected(SignUpActivity.this)) {
                new GetCommuterBenefitsRequest(null, getCountryId(), new ClientUtil(this).getClientDetails(), (commuterBenefitsResponse) -> onAccountBenefitsLoaded(checkAccountValidResponse, commuterBenefitsResponse),
                        (error) -> onAccountBenefitsError(checkAccountValidResponse, error)).send();
            } else {
                handleCheckAccountResponse(checkAccountValidResponse, null);
            }
        } else {
            nextButton.setClickable(false);
            if (ConnectivityUtils.isConnected(SignUpActivity.this)) {
                if (checkAccountValidResponse.isShouldVerifyPhone() && !RiderApplication.getInstance().getSessionModel().isPhoneVerified(getPhoneDetails().getE164Format())) {
                    Bundle nextScreenBundle = buildNextScreenBundle(checkAccountValidResponse, null);
                    startPhoneVerification(nextScreenBundle);
                } else {
                    LocationProvider.getInstance().requestLocation((location) -> createAccountAfterLocation(checkAccountValidResponse, location));
                }
            } else {
                // Dismissing the dialog makes Next clickable again.
                DialogHelper.showNoConnection(SignUpActivity.this, this::onNoNetworkDismissed);
            }
        }
    }

    /**
     * No payment method is attached; the null subservice and false flag lead to the plain success
     * event in onCreateAccountSucceeded.
     */
    private void createAccountAfterLocation(CheckNewAccountValidResponse checkAccountValidResponse, Location usersLocation) {
        createAccount(this, buildRiderInfo(checkAccountValidResponse, null), LatLngMath.toViaLatLng(usersLocation), progressLayout, null, false);
    }

    private void onNoNetworkDismissed(DialogInterface dialog, int which) {
        nextButton.setClickable(true);
    }

    private void onAccountBenefitsLoaded(@NonNull CheckNewAccountValidResponse checkAccountValidResponse, @Nullable GetCommuterBenefitsResponse commuterBenefitsResponse) {
        handleCheckAccountResponse(checkAccountValidResponse, commuterBenefitsResponse);
    }

    /**
     * The benefits error is dropped and sign-up goes on as if there were no benefits.
     */
    private void onAccountBenefitsError(@NonNull CheckNewAccountValidResponse checkAccountValidResponse, APIError error) {
        handleCheckAccountResponse(checkAccountValidResponse, null);
    }

    /**
     * Same phone-verification test as the NONE branch of startAccountCreation, but the benefits
     * response is carried into the next-screen bundle; when no verification is needed, payment
     * setup follows.
     */
    private void handleCheckAccountResponse(@NonNull CheckNewAccountValidResponse checkAccountValidResponse, @Nullable GetCommuterBenefitsResponse commuterBenefitsResponse) {
        if (checkAccountValidResponse.isShouldVerifyPhone() && !RiderApplication.getInstance().getSessionModel().isPhoneVerified(getPhoneDetails().getE164Format())) {
            Bundle bundle = buildNextScreenBundle(checkAccountValidResponse, commuterBenefitsResponse);
            startPhoneVerification(bundle);
        } else {
            proceedWithSignUp(checkAccountValidResponse, commuterBenefitsResponse);
        }
    }
    
    /**
     * When email/password sign-in is disabled the screen is closed; otherwise the rider stays on
     * the form to edit.
     */
    private void onAccountExistsDismissed(DialogInterface dialog, int which) {
        nextButton.setClickable(true);
        if (AppManagers.accountSettings.isEmailPasswordDisabled()) {
            finish();
        }
    }

    private void onGenericErrorDismissed(DialogInterface dialog, int which) {
        nextButton.setClickable(true);
    }

    /**
     * Casts to PhoneVerificationGeneralError; the only caller is the catch block for that type.
     * The message is filled with the snapshot form values, app version, device info and tenant id,
     * and the callback hides the keyboard and shows the loader on start and hides the loader on
     * finish.
     */
    private void showPhoneVerificationError(final APIError data) {
        SignUpVerificationCallback errorCallback = new SignUpVerificationCallback() {

            @Override
            public void onStart() {
                KeyboardUtils.hideKeyboard(SignUpActivity.this);
                setLoadingVisible(true);
            }

            @Override
            public void onFinish() {
                setLoadingVisible(false);
            }
        };

        DialogHelper.showVerificationErrorDialog(SignUpActivity.this, getString(R.string.verify_phone_email_signup, firstNameValue,
                lastNameValue, phoneValue, emailValue,
                ClientUtil.getAppVersion(this),
                ClientUtil.getDeviceInfo(this), getTenantId()),
                (PhoneVerificationGeneralError) data,
                errorCallback, (d, w) -> {
                });
    }
    /**
     * Tracked as an SMS request that was not a resend.
     */
    private void onSmsVerificationSent(Bundle nextScreenBundle, Unit data) {
        logger.debug("SMSVerification: response received");
        AnalyticsEntryPoint.get().getAnalyticsTracker().track(new RequestSmsVerificationCodeAnalyticsEvent(false, VerificationType.SMS, PhoneVerificationFlow.CREATE_PROFILE, getAnalyticsContext()));
        openEnterVerificationCode(nextScreenBundle, false);
    }

    /**
     * handleVerificationError reports errors by throwing: a general phone verification error gets
     * the detailed dialog, and any other throwable a plain dialog for the original error.
     */
    private void onSmsVerificationFailed(APIError error) {
        logger.debug("SMSVerification: error received");
        try {
            handleVerificationError(error, AccessFromScreenEnum.SignUp);
        }  catch (PhoneVerificationGeneralError phoneVerificationGeneralError) {
            showPhoneVerificationError(error);
        } catch (Throwable e) {
            showErrorDialog(error, null);
        }
    }


    /**
     * With the phone row visible, the details come from the selected country's ISO and phone code
     * plus phoneValue from the last Next. With the row hidden they come from the intent extra,
     * which may be null.
     */
    protected PhoneDetails getPhoneDetails() {
        if (phoneLayout.getVisibility() != View.GONE) {
            Country selectedCountry = countryCodePicker.getSelectedCountry();
            return new PhoneDetails(selectedCountry.getIso(), phoneValue, selectedCountry.getPhoneCode());
        } else {
            return getPhoneDetailsExtra();
        }
    }

    /**
     * The Next button is made unclickable before submitting so repeated taps do not send again;
     * onCheckAccountValid and the dismiss callbacks make it clickable again. The login link shows
     * progress through setProgressVisible while login opens.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvGoToLogin:
                AnalyticsEntryPoint.get().getAnalyticsTracker().track(new AlreadyHaveAccountClickAnalyticsEvent(getAnalyticsContext()));
                loginUtil.openLogin(this,
                        LoginScreenImpressionAnalyticsEvent.LoginScreenEntryPoint.SignUp,
                        this::setProgressVisible);
                break;

            case R.id.toolbar_button:
                nextButton.setClickable(false);
                onNextClicked();
                break;
        }
    }

    /**
     * Drives the same progress layout as setLoadingVisible.
     */
    private void setProgressVisible(boolean isVisible) {
        progressLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns Unit because it is called from Kotlin as a function.
     */
    private Unit onPaymentProgressChanged(Boolean shouldShow) {
        setLoadingVisible(shouldShow);
        return Unit.INSTANCE;
    }

    @Override
    protected void initHeaderViews(Bundle savedInstanceState) {
        // The logo is bound and given the inherited click listener before the base header setup
        // runs.
        defaultLogoView = findViewById(warwick.uni.R.id.ivDefaultLogo);
        defaultLogoView.setOnClickListener(logoClickListener);
        super.initHeaderViews(savedInstanceState);
    }

    /**
     * Returns false at the first field whose text is blank after trimming; a null text counts as
     * filled. Example: a first name of "  " keeps Next disabled, while an empty list enables it.
     */
    private boolean areInputsFilled() {
        for (PlexInputFieldView input : inputFields) {
            if (input.getText() != null && input.getText().trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Failure path of the web verification request only.
     */
    private void onCheckAvailabilityFailed(APIError error) {
        setLoadingVisible(false);
        showErrorDialog(error, this::onUnavailableDialogDismissed);
    }

    /**
     * A web view state with non-empty env and stage means web verification comes first, and the
     * response is stored only when that screen returns. Otherwise the response is stored now and
     * consent is checked. Next becomes clickable again in both cases.
     */
    private void onCheckAccountValid(CheckNewAccountValidResponse checkAccountValidResponse) {
        if (checkAccountValidResponse.getWebViewState() != null && !TextUtils.isEmpty(checkAccountValidResponse.getWebViewState().getEnv()) &&
                !TextUtils.isEmpty(checkAccountValidResponse.getWebViewState().getStage())) {
            startWebVerification(checkAccountValidResponse);
        } else {
            signupDataViewModel.setCheckNewAccountValidResponse(checkAccountValidResponse);
            checkConsentThenVerify(checkAccountValidResponse);
        }
        nextButton.setClickable(true);
    }

    /**
     * Sends env, stage, country and the current locale; in this request's arguments the failure
     * callback comes before the success callback.
     */
    private void startWebVerification(@NonNull final CheckNewAccountValidResponse checkAccountValidResponse) {
        InfraWebVerificationState webViewState = checkAccountValidResponse.getWebViewState();
        new WebVerificationRequest(new ClientUtil(this).getClientDetails(), webViewState.getEnv(),
                getCountryId(), webViewState.getStage(),
                LocaleUtils.getLocale(this).toString(), null,
                this::onCheckAvailabilityFailed,
                (webVerificationResponse) -> onWebVerificationResponse(checkAccountValidResponse, webVerificationResponse))
                .send();
    }

    /**
     * The result under request code 1 only hides the loader.
     */
    private void openAddPaymentMethod(Bundle nextScreenBundle) {
        launchForResult(AddPaymentMethodOnSignupActivity.createIntent(this, nextScreenBundle), 1);
    }

    @Override
    public void applyWindowInsets(Insets insets) {
        // The top inset pads the toolbar and the bottom inset pads the root view, so the form
        // clears the system bars.
        toolbar.setPadding(0, insets.top, 0, 0);
        rootView.setPadding(0, 0, 0, insets.bottom);
    }

    /**
     * The deeplink extra is removed after reading, so a later call on the same intent does not
     * apply it again. With user details it fills names and phone, and email and password only when
     * that sign-in is enabled. Without the deeplink, a phone details extra preselects that phone
     * number.
     */
    private void handleProfileDeeplink() {
        if (getIntent().hasExtra("profile_deeplink_extra")) {
            profileDeeplink = getIntent().getParcelableExtra("profile_deeplink_extra");
            getIntent().removeExtra("profile_deeplink_extra");
            if (profileDeeplink.hasUserDetails()) {
                firstNameInput.setText(profileDeeplink.getFirstName());
                lastNameInput.setText(profileDeeplink.getLastName());
                setPhoneNumber(profileDeeplink.getPhoneNumber(), profileDeeplink.getCountryCode());
                if (!AppManagers.accountSettings.isEmailPasswordDisabled()) {
                    emailInput.setText(profileDeeplink.getEmail());
                    passwordInput.setText(profileDeeplink.getPassword());
                }
                updateFieldLabels();
            }
        } else if (getIntent().hasExtra("via.rider.activities.CreditCardActivity.PHONE_DETAILS_INFO")) {
            PhoneDetails phoneDetails = ObjectUtils.resolveOrElse(this::getPhoneDetailsExtra, null);
            setPhoneNumber(phoneDetails.getE164Format(), phoneDetails.getISOCountryCode());
        }
    }

    /**
     * @param phoneNumber E164Format from previous screen
     */
    private void setPhoneNumber(@Nullable String phoneNumber, @Nullable String countryCodeStr) {
        logger.debug("setPhoneNumber phoneNumber: " + phoneNumber + ";countryCode: " + countryCodeStr);
        // A non-empty number is treated as international: "+" is prefixed if missing so it can be
        // parsed without a default region.
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (!phoneNumber.startsWith("+")) {
                phoneNumber = "+" + phoneNumber;
            }
            logger.debug("setPhoneNumber normalizedNumber: " + phoneNumber);
            String countryCode = "";
            // A parse failure leaves countryCode empty; every number then starts with it and
            // nothing is stripped.
            try {
                countryCode = "+" + PhoneNumberUtil.getInstance().parse(phoneNumber, null).getCountryCode();
            } catch (Exception ignore) {
            }

            // An explicit ISO code takes priority over the calling code parsed from the number.
            Country selected = TextUtils.isEmpty(countryCodeStr) ? CountryUtils.getCountryByPhoneCode(this, countryCode) : CountryUtils.getCountryByIso(this, countryCodeStr);
            setCountry(selected);
            phoneNumberInput.setText("");
            String nationalNumber = phoneNumber.startsWith(countryCode) ? phoneNumber.substring(countryCode.length()) : phoneNumber;
            // Keeps only digits. Example: "+1 (555) 000-1111" parses to countryCode "+1", the rest
            // " (555) 000-1111" is left, and "5550001111" goes into the field.
            StringBuilder digits = new StringBuilder();
            for (char c : nationalNumber.toCharArray()) {
                if (Character.isDigit(c)) {
                    digits.append(c);
                }
            }
            phoneNumberInput.setText(digits.toString());

        } else {
            // With no number, the country is applied only when an ISO code is given.
            if (!TextUtils.isEmpty(countryCodeStr)) {
                Country selected = CountryUtils.getCountryByIso(this, countryCodeStr);
                setCountry(selected);
            }

        }
    }

    /**
     * The activity handles focus for all five fields and clicks for Next. The default country is
     * set here, before handleProfileDeeplink in onCreate, so a deeplink or intent phone number
     * replaces it.
     */
    private void setupListeners() {
        firstNameInput.setOnFocusChangeListener(this);
        lastNameInput.setOnFocusChangeListener(this);
        emailInput.setOnFocusChangeListener(this);
        phoneNumberInput.setOnFocusChangeListener(this);
        passwordInput.setOnFocusChangeListener(this);
        nextButton.setOnClickListener(this);

        termsOfUseView.setOnClickListener(this::onTermsOfUseClicked);
        termsOfUseView.setPaintFlags(termsOfUseView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        privacyPolicyView.setOnClickListener(this::onPrivacyPolicyClicked);
        privacyPolicyView.setPaintFlags(privacyPolicyView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // A fresh form gets accessibility focus on the account info block; a prefilled one focuses
        // the first name after 150 ms.
        if (isFreshSignupForm()) {
            setAccessibilityFocus(accountInfoLayout);
        } else {
            requestFocusDelayed(firstNameInput, 150L);
        }
        setCountry(CountryUtils.getDefaultCountry(SignUpActivity.this));
        // The password starts masked.
        passwordInput.setVisualTransformation(new PasswordVisualTransformation());

        phoneNumberInput.setImeActionPlexInputField(PlexInputFieldView.ImeActionPlexInputField.NEXT);
        phoneNumberInput.setOnKeyEvent(this::onImeActionPressed);

        if (AppManagers.keyboardTracking.isEnabled()) {
            KeyboardListenerManager.addListener(this, keyboardListener);
        }
    }

    /**
     * Runs at the end of bindViews, after inputFields is final; fields dropped from that list get
     * no change handler.
     */
    private void setupFieldChangeListeners() {
        for (PlexInputFieldView input : inputFields) {
            input.setOnChange((key) -> this.onFieldTextChanged(input, key));
        }
    }

    /**
     * The plain terms links show only when there is no agreements list; a null view model counts
     * as no agreements.
     */
    public void updateAgreementsVisibility() {
        if (agreementsViewModel != null && agreementsViewModel.hasAgreements()) {
            termsTalkBackLayout.setVisibility(View.GONE);
        } else {
            termsTalkBackLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same email/password-disabled flag as updateEmailAndPasswordHints.
     */
    public void updatePasswordPlaceholder() {
        boolean isUsernameFiledVisible = AppManagers.accountSettings.isEmailPasswordDisabled();
        passwordInput.setPlaceholder(getString(isUsernameFiledVisible ? R.string.hint_password_inactive : R.string.password_hint));
    }

    /**
     * Labels are reapplied on every focus change and after fields are filled from a credential or
     * deeplink.
     */
    private void updateFieldLabels() {
        firstNameInput.setLabel(getString(R.string.prompt_first_name));
        lastNameInput.setLabel(getString(R.string.prompt_last_name));
        emailInput.setLabel(getString(AppManagers.accountSettings.isEmailPasswordDisabled() ? R.string.hint_email_inactive : R.string.prompt_email));
        passwordInput.setLabel(getString(AppManagers.accountSettings.isEmailPasswordDisabled() ? R.string.hint_password_inactive : R.string.password_hint));
    }

    public void scrollToView(ScrollView scrollView, int scrollY) {
        // The smooth scroll runs 150 ms later on the view's message queue, not at once.
        scrollView.postDelayed(() -> scrollView.smoothScrollTo(0, scrollY), 150L);
    }

    /**
     * Labels refresh on both gaining and losing focus; scrolling and the credential-hint check run
     * only on gaining focus.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        updateFieldLabels();

        if (hasFocus) {
            switch (view.getId()) {
                case R.id.lastNameSignupView:
                    scrollToView(formScrollView, firstNameInput.getBottom());
                    break;
                case R.id.passwordSignupView:
                    // Scroll targets are doubled bottoms of other views. Example: if phoneLayout's
                    // bottom is 400, the password case scrolls to y = 800.
                    scrollToView(formScrollView, phoneLayout.getBottom() * 2);
                    break;
                case R.id.etEmail:
                    scrollToView(formScrollView, passwordInput.getBottom() * 2);
                    break;
                case R.id.cell_phone:
                    scrollToView(formScrollView, bottomSignUpLayout.getBottom() * 2);
                    break;
                default:
                    break;
            }

            onFocusedFieldAutoShow(view);
        }
    }

    /**
     * The subscription flag is null when email subscription is turned off.
     */
    private ContactDetails buildContactDetails(String email, String cellPhone, PhoneDetails phoneDetails) {
        Boolean subscribeToEmails = getSubscribeEmailPreference();
        return new ContactDetails(email, cellPhone, phoneDetails, subscribeToEmails, overrideSuspiciousEmail);
    }

    /**
     * In opt-out mode the checkbox means "don't subscribe", so the result is the inverse of the
     * checkbox: opt-out and checked gives false, opt-out and unchecked gives true, opt-in and
     * checked gives true. Returns null when subscription is disabled.
     */
    private Boolean getSubscribeEmailPreference() {
        if (AppManagers.accountSettings.isEmailSubscriptionEnabled()) {
            boolean defaultValueIsOptOut = AppManagers.accountSettings.isEmailOptOut();
            boolean isChecked = subscribeEmailCheckBox.isChecked();
            return (defaultValueIsOptOut != isChecked);
        }
        return null;
    }

    /**
     * Combines the snapshot form values with the card texts, public key and billing type from the
     * check response.
     */
    protected AccountInfoParcel buildAccountInfo(CheckNewAccountValidResponse checkAccountValidResponse) {
        return new AccountInfoParcel(
                firstNameValue,
                lastNameValue,
                emailValue,
                phoneValue,
                passwordValue,
                checkAccountValidResponse.getAboveCreditCardText(),
                checkAccountValidResponse.getBelowCreditCardText(),
                checkAccountValidResponse.getBraintreePublicKey(),
                checkAccountValidResponse.getBillingType());
    }

    private void onCreateAccountError(RiderActivity riderActivity, View progressLayout, APIError error) {
        onCreateAccountFailed(riderActivity, error, progressLayout);
    }

    /**
     * Runs after account and city have loaded for the location. The accessibility-vehicle text
     * prefers messageForWav and falls back to wavMessage when that is empty; Next becomes
     * clickable again if it is still bound.
     */
    private Unit onMessagesReady(RiderActivity riderActivity, CreateAccountResponse response, View progressLayout, AccountAndCityResult result) {
        openMapAfterSignup(riderActivity,
                response.getMessage(),
                TextUtils.isEmpty(response.getMessageForWav()) ? response.getWavMessage() : response.getMessageForWav(),
                response.getWebLink(),
                response.getAppLink(),
                response.getEmailVerificationAnnouncement(),
                progressLayout, null);

        View nextButton = SignUpActivity.this.nextButton;
        if (nextButton != null) {
            nextButton.setClickable(true);
        }
        return Unit.INSTANCE;
    }

    /**
     * Each optional extra is added only when non-empty or non-null, while the after-signup flag is
     * always set. The only caller passes a null sub-service flow type.
     */
    private void openMapAfterSignup(RiderActivity riderActivity, String welcomeMessage, String wavMessage, String wavAppWebUrl,
                                    String wavAppPackage, Announcement emailVerificationAnnouncement, View progressLayout,
                                    SubServiceFlowType subServiceFlowType) {
        Intent mapIntent = new Intent(this, MainActivityProvider.getInstance(this).getMainActivityClass());
        // New task plus clear task starts the main screen in a fresh task, leaving no sign-up
        // screens behind it.
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (!TextUtils.isEmpty(welcomeMessage)) {
            mapIntent.putExtra("via.rider.activities.MapActivity.WELCOME_MESSAGE_EXTRA", welcomeMessage);
        }
        if (!TextUtils.isEmpty(wavMessage)) {
            mapIntent.putExtra("via.rider.activities.MapActivity.WAV_MESSAGE_EXTRA", wavMessage);
        }
        if (!TextUtils.isEmpty(wavAppWebUrl)) {
            mapIntent.putExtra("via.rider.activities.MapActivity.WAV_APP_WEB_URL_EXTRA", wavAppWebUrl);
        }
        if (!TextUtils.isEmpty(wavAppPackage)) {
            mapIntent.putExtra("via.rider.activities.MapActivity.WAV_APP_PACKAGE_EXTRA", wavAppPackage);
        }
        if (emailVerificationAnnouncement != null) {
            mapIntent.putExtra("via.rider.activities.MapActivity.EMAIL_VERIFICATION_ANNOUNCEMENT_EXTRA", emailVerificationAnnouncement);
        }
        mapIntent.putExtra("subServiceFlowType", subServiceFlowType);
        mapIntent.putExtra("via.rider.activities.MapActivity.AFTER_SIGNUP", true);
        // The main screen opens only once a location arrives, with location extras added.
        LocationProvider.getInstance().requestLocation((location) ->
                riderActivity.openActivity(LatLngMath.addLocationExtras(mapIntent, location, RiderActivity.getLocationSource()), true));
    }

    /**
     * A non-null subservice logs the subservice success event and a card event; otherwise the
     * plain success event is logged. Both createAccount calls here pass null. The account is then
     * handed to SignUpCreateAccountViewModel with riderActivity's repositories, and account and
     * city loading ends in onMessagesReady.
     */
    private void onCreateAccountSucceeded(RiderActivity riderActivity, CreateAccountResponse response, ViaLatLng usersLocation, View progressLayout, String subservice, boolean subServiceCategory) {

        if (subservice != null) {
            AnalyticsEntryPoint.get().getAnalyticsTracker().track(new SignupBillingInfoSuccessfulAnalyticsEvent(subservice, getAnalyticsContext(), LoginScreenImpressionAnalyticsEvent.LoginScreenEntryPoint.SignUp));
            AnalyticsEntryPoint.get().getAnalyticsTracker().track(new AddPaymentCardEvent(subServiceCategory, false, "Success", "onSuccess", "", "",
                    "", "Billing", AccessFromScreenEnum.SignUp, subservice, true, false, "null"));
        } else {
            AnalyticsEntryPoint.get().getAnalyticsTracker().track(new SignupBillingInfoSuccessfulAnalyticsEvent(getAnalyticsContext(), LoginScreenImpressionAnalyticsEvent.LoginScreenEntryPoint.SignUp));
        }
        // Also reports whether a JWT token is present at this point.
        AnalyticsEntryPoint.get().getAnalyticsTracker().track(new LoginSuccessAnalyticsEvent(getAnalyticsContext(), LoginTypeForAnalytics.SIGNUP.getValue(), "null", jwtRepository.hasToken()));

        ViewModelProvider vmProvider = new ViewModelProvider(riderActivity);
        SignUpCreateAccountViewModel signUpCreateAccountVM = vmProvider.get(SignUpCreateAccountViewModel.class);

        signUpCreateAccountVM.handleAccountCreated(this, response, riderActivity.accountRepository, riderActivity.cityRepository, riderActivity.credentialsRepository,
                buildRedirectIntent(riderActivity),
                riderActivity.riderSession, userEngagementTracker, paymentsRepository);
        getAccountAndCityUseCase.executeOnMainThread(usersLocation, (result) -> onMessagesReady(riderActivity, response, progressLayout, result));
    }

    /**
     * Returns riderActivity's own intent after adding a selected_image extra to it; the default
     * image name is used when none was given.
     */
    private Intent buildRedirectIntent(Activity riderActivity) {
        Intent result = riderActivity.getIntent();
        Bundle extras = new Bundle();
        String selectedImage = riderActivity.getIntent().getStringExtra("selected_image");
        extras.putString("selected_image", TextUtils.isEmpty(selectedImage) ? ImageUtils.getDefaultImageName(this, defaultImage) : selectedImage);
        result.putExtras(extras);
        return result;
    }

    /**
     * Logs a legacy failure event with the error message, shows the error on riderActivity and
     * makes Next clickable again if it is still bound.
     */
    private void onCreateAccountFailed(RiderActivity riderActivity, APIError error, View progressLayout) {
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("error", error.getMessage());
        analyticsLogger.logEvent(new LegacyAnalyticsEvent("Sign up failed", EventType.Other, eventParams));

        logger.warning("CreditCardActivity.OnCreateAccountError APIError: " + error.getClass() + ": " + error.getMessage());
        riderActivity.showErrorDialog(error, null);

        View nextButton = SignUpActivity.this.nextButton;
        if (nextButton != null) {
            nextButton.setClickable(true);
        }
    }

    private void onAccountCreated(RiderActivity riderActivity, ViaLatLng usersLocation, View superProgressLayout, String subservice, boolean subServiceCategory, CreateAccountResponse response) {
        onCreateAccountSucceeded(riderActivity, response, usersLocation, superProgressLayout, subservice, subServiceCategory);
    }

    /**
     * The String argument reaches onCreateAccountSucceeded as subservice and the boolean as
     * subServiceCategory; the parameter names shift between these methods.
     */
    private void createAccount(RiderActivity mainActivity, RiderInfo riderInfo, ViaLatLng usersLocation, View progressLayout, String subServiceCategory, boolean subServiceLabel) {
        signupDataViewModel.createAccount(riderInfo, usersLocation,
                (response) -> onAccountCreated(mainActivity, usersLocation, progressLayout, subServiceCategory, subServiceLabel, response),
                (error) -> onCreateAccountError(mainActivity, progressLayout, error));
    }

    /**
     * Reached from checkConsentThenVerify when no consent is needed, or from the consent screen's
     * OK result.
     */
    private void onAccountVerified(@NonNull CheckNewAccountValidResponse checkAccountValidResponse) {
        AnalyticsEntryPoint.get().getAnalyticsTracker().track(new SignupRiderInfoSuccessAnalyticsEvent(getAnalyticsContext(), LoginScreenImpressionAnalyticsEvent.LoginScreenEntryPoint.SignUp));
        startAccountCreation(checkAccountValidResponse);
    }

    @Inject
    protected PaymentClientResolver webPaymentProvider;

    private Boolean isWebPaymentProcessor() {
        return getRiderConfig().getAppConfigurationMap().isWebPaymentProcessor();
    }

    /**
     * With no consent types configured (null or empty), verification continues at once. Otherwise
     * the consent screen opens under request code 28, and onActivityResult resumes from the
     * response stored in the view model.
     */
    private void checkConsentThenVerify(@NonNull CheckNewAccountValidResponse checkAccountValidResponse) {
        RiderConfigurationConsentType riderConfigurationConsentType = LocalRiderConfigurationRepositoryEntrypoint.get().getRiderConfigurationConsentType();
        if (riderConfigurationConsentType == null || riderConfigurationConsentType.getRiderConfigurationConsentType().isEmpty()) {
            onAccountVerified(checkAccountValidResponse);
        } else {
            launchForResult(new Intent(this, ConsentManagerIntroActivity.class), 28);
        }
    }

    /**
     * The phone formatter is rebuilt for the new country's ISO so typed digits are formatted for
     * that country.
     */
    private void setCountry(Country country) {
        logger.debug("setCountryCode getPhoneCode: " + country.getPhoneCode());
        countryCodePicker.setSelectedCountry(country);
        phoneNumberInput.setVisualTransformation(new PhoneNumberVisualTransformation2(countryCodePicker.getSelectedCountry().getIso()));
    }

    /**
     * Collects what the code-entry and payment screens need. Commuter benefit bins are added only
     * when non-empty. The subscription flag is added only when subscription is enabled, which is
     * also when getSubscribeEmailPreference returns non-null.
     */
    private Bundle buildNextScreenBundle(CheckNewAccountValidResponse responseParam, @Nullable GetCommuterBenefitsResponse commuterBenefitsResponseParam) {
        Bundle bundle = new Bundle();
        String selectedImage = getIntent().getStringExtra("selected_image");
        bundle.putString("selected_image",
                TextUtils.isEmpty(selectedImage) ? ImageUtils.getDefaultImageName(this, defaultImage) : selectedImage);

        bundle.putParcelable("via.rider.activities.CreditCardActivity.ACCOUNT_INFO", buildAccountInfo(responseParam));
        if (overrideSuspiciousEmail != null) {
            bundle.putBoolean("via.rider.activities.CreditCardActivity.OVERRIDE_SUSPICIOUS_EMAIL", overrideSuspiciousEmail);
        }
        if (commuterBenefitsResponseParam != null && commuterBenefitsResponseParam.getCBBins() != null && !commuterBenefitsResponseParam.getCBBins().isEmpty()) {
            bundle.putStringArrayList("via.rider.activities.CreditCardActivity.EXTRA_COMMUTER_BENEFIT_BINS", (ArrayList<String>) commuterBenefitsResponseParam.getCBBins());
        }
        if (getIntent() != null && getIntent().hasExtra("proposal_deeplink_extra")) {
            bundle.putParcelable("proposal_deeplink_extra", (ProposalDeeplink) getIntent().getParcelableExtra("proposal_deeplink_extra"));
        }
        if (profileDeeplink != null && !TextUtils.isEmpty(profileDeeplink.getPromoCode())) {
            bundle.putString("via.rider.activities.CreditCardActivity.EXTRA_PROMO_CODE", profileDeeplink.getPromoCode());
        }
        bundle.putSerializable("via.rider.activities.CreditCardActivity.PHONE_DETAILS_INFO", getPhoneDetails());
        if (AppManagers.accountSettings.isEmailSubscriptionEnabled()) {
            bundle.putBoolean("via.rider.activities.CreditCardActivity.EXTRA_SUBSCRIBE_EMAIL", getSubscribeEmailPreference());
        }
        if (getIntent().hasExtra("external_login_details_extra")) {
            bundle.putSerializable("external_login_details_extra", getIntent().getSerializableExtra("external_login_details_extra"));
        }
        // The flag is copied from the intent and defaults to false.
        bundle.putBoolean("is_idm_login_extra", getIntent().getBooleanExtra("is_idm_login_extra", false));
        // Rider info for the later screens carries no payment method yet.
        bundle.putSerializable("via.rider.activities.EnterVerificationCodeActivity.EXTRA_RIDER_INFO_FOR_INIT", buildRiderInfo(responseParam, null));
        bundle.putSerializable("via.rider.activities.EnterVerificationCodeActivity.EXTRA_BILLING_TYPE", responseParam.getBillingType());
        bundle.putString("via.rider.activities.CreditCardActivity.EXTRA_ABOVE_PM_TEXT", responseParam.getAboveCreditCardText());
        bundle.putString("via.rider.activities.CreditCardActivity.EXTRA_BELOW_PM_TEXT", responseParam.getBelowCreditCardText());
        // Consent choices; null until the consent screen has returned.
        bundle.putSerializable("via.rider.activities.CreditCardActivity.EXTRA_CONSENT_TYPES", signupDataViewModel.getParams());
        return bundle;
    }

    /**
     * Names, email, phone and password come through the account info parcel, so from the snapshot
     * values. The consent map may be null.
     */
    private RiderInfo buildRiderInfo(CheckNewAccountValidResponse checkAccountValidResponse, @Nullable PaymentMethodForInit paymentMethod) {
        AccountInfoParcel info = buildAccountInfo(checkAccountValidResponse);
        @Nullable HashMap<RiderConfigurationConsentType.RiderConfigurationConsentTypeEnum, Boolean> consentParam = signupDataViewModel.getParams();
        return new RiderInfo(new PersonName(info.getFirstName(), info.getLastName(), null),
                buildContactDetails(info.getEmail(), info.getCellPhone(), getPhoneDetails()),
                info.getPassword(), null, null,
                null, paymentMethod, getExternalLoginDetails(),
                agreementsViewModel.getAcceptedAgreements(), consentParam);
    }

    /**
     * Creates the account with the given payment method once the rider's location is known.
     *
     * @param checkAccountValidResponse the response of the account validity check
     * @param paymentMethodForInit      the payment method to create the account with
     * @param usersLocation             the rider's location
     */
    private void createAccountWithLocation(CheckNewAccountValidResponse checkAccountValidResponse, @NonNull PaymentMethodForInit paymentMethodForInit, Location usersLocation) {
        createAccount(this, buildRiderInfo(checkAccountValidResponse, paymentMethodForInit), LatLngMath.toViaLatLng(usersLocation), progressLayout, null, false);
    }

    /**
     * Returns Unit because it is called from Kotlin; the account is created only once a location
     * arrives.
     */
    private Unit onPaymentInitReady(CheckNewAccountValidResponse checkAccountValidResponse, @NonNull PaymentMethodForInit paymentMethodForInit) {
        LocationProvider.getInstance().requestLocation((location) -> createAccountWithLocation(checkAccountValidResponse, paymentMethodForInit, location));
        return Unit.INSTANCE;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Returning from the add-payment screen hides the loader whatever the result.
            case 1:
                setLoadingVisible(false);
                break;

            // On OK with data and a stored check response, the chosen consents are saved and
            // verification continues; OK without those does nothing, and any other result hides
            // the loader.
            case 28:
                if (resultCode == RESULT_OK) {
                    if (signupDataViewModel.getCheckNewAccountValidResponse() != null && data != null) {
                        signupDataViewModel.setParams((HashMap<RiderConfigurationConsentType.RiderConfigurationConsentTypeEnum, Boolean>) data.getSerializableExtra("result_consent_data"));
                        onAccountVerified(signupDataViewModel.getCheckNewAccountValidResponse());
                    }
                } else {
                    setLoadingVisible(false);
                }
                break;

            case 376:
                // The code screen verified the phone, so the account creation goes on from the
                // stored check response.
                if (resultCode == RESULT_OK && signupDataViewModel.getCheckNewAccountValidResponse() != null) {
                    startAccountCreation(signupDataViewModel.getCheckNewAccountValidResponse());
                } else {
                    setLoadingVisible(false);
                }
                break;

            // Same handler as the broadcast receiver; null data only hides the loader.
            case 50:
                handleWebVerificationResult(data);
                break;

            case 2:
                // A returned country replaces the selection, and focus and the keyboard go to the
                // phone field.
                if (resultCode == Activity.RESULT_OK) {
                    Country country = (Country) data.getSerializableExtra("result.selected.country.extra");
                    if (country != null) {
                        setCountry(country);
                        phoneNumberInput.requestFocus();
                        KeyboardUtils.showKeyboard(this);
                    }
                }
                break;

            case 14:
                // Only a canceled result hides the loader.
                if (resultCode == Activity.RESULT_CANCELED) {
                    setLoadingVisible(false);
                }
                break;
            default:
                break;
        }
        // super runs after every case, including the ones handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void setLoadingVisible(boolean isVisible) {
        progressLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Also requires the name and email fields to be empty, on top of the base check.
     */
    @Override
    protected boolean isFreshSignupForm() {
        return super.isFreshSignupForm() &&
                TextUtils.isEmpty(firstNameInput.getText()) &&
                TextUtils.isEmpty(lastNameInput.getText()) &&
                TextUtils.isEmpty(emailInput.getText());
    }

    /**
     * The whole password is read out character by character only on the first text change after
     * masking is turned off (current transformation null, previous one not). Example: "ab"
     * announces "a" then "b"; later edits while unmasked announce nothing.
     */
    public void announcePasswordCharacters() {
        if (passwordInput != null) {
            if (passwordInput.getVisualTransformation() == null && passwordVisualTransformation != null) {
                for (final String char2 : passwordInput.getText().split("")) {
                    passwordInput.announceForAccessibility(char2);
                }
            }
            // Stored so the next change compares against this one.
            passwordVisualTransformation = passwordInput.getVisualTransformation();
        }
    }

    /**
     * Both view models are scoped to this activity; the state observer keeps the loader in step
     * with the view model.
     */
    private void setupViewModels() {
        ViewModelProvider vmProvider = new ViewModelProvider(SignUpActivity.this);
        signupDataViewModel = vmProvider.get(SignupDataViewModel.class);
        addPaymentViewModel = vmProvider.get(AddPaymentMethodOnSignupViewModel.class);
        signupDataViewModel.getStateLiveData().observe(SignUpActivity.this, this::onSignupLoadingChanged);
    }

    /**
     * Needs addPaymentViewModel, so it has to run after setupViewModels. Payment error events are
     * collected in the lifecycle scope, and payment progress drives the loader.
     */
    private void setupPaymentErrorDelegate() {
        new CollectDelegatesRunner(this, LifecycleOwnerKt.getLifecycleScope(this), List.of(
                new WebPaymentErrorDelegate(this, addPaymentViewModel.getPaymentErrorEvents(), paymentErrorHandler, this::onPaymentProgressChanged))
        ).run();
    }

    @Override
    protected void inject() {
        ((SignUpActivityInjector) generatedComponent()).injectSignUpActivity(this);
    }

    /**
     * bindViews creates the agreements view model that later steps read. setupListeners sets the
     * default country before handleProfileDeeplink can replace it, and setupPaymentErrorDelegate
     * follows setupViewModels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews(savedInstanceState);
        setupToolbar();
        setupViewModels();
        setupListeners();
        handleProfileDeeplink();
        setupPaymentErrorDelegate();
    }

    /**
     * The flag is inverted: true disables the view. isFocusable only decides whether clickability
     * is changed too.
     */
    private void setViewEnabledState(View view, boolean isVisible, boolean isFocusable) {
        view.setEnabled(!isVisible);
        if (isFocusable) {
            view.setClickable(!isVisible);
        }
        view.setFocusable(!isVisible);
        view.setFocusableInTouchMode(!isVisible);
    }

    private void bindViews(Bundle savedInstanceState) {
        rootView = findViewById(warwick.uni.R.id.activityRootView);
        accountInfoLayout = findViewById(R.id.llAccountInfo);
        progressLayout = findViewById(R.id.progress_layout);
        bottomSignUpLayout = findViewById(R.id.rlBottomSignUpView);
        subscribeEmailContainer = findViewById(R.id.llSubscribeEmailContainer);
        subscribeEmailCheckBox = findViewById(R.id.cbSubscribeEmail);
        subscribeEmailText = findViewById(R.id.tvSubscribeEmail);
        goToLoginView = findViewById(R.id.tvGoToLogin);
        nextButton = findViewById(R.id.toolbar_button);

        nextButton.setText(getString(R.string.next));
        nextButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // Next starts disabled until every required input has text.
        nextButton.setEnabled(false);

        firstNameInput = findViewById(R.id.firstNameSignupView);
        firstNameInput.setAutofillType(PlexInputFieldView.AutofillTypePlexInputField.FIRST_NAME);
        lastNameInput = findViewById(R.id.lastNameSignupView);
        lastNameInput.setAutofillType(PlexInputFieldView.AutofillTypePlexInputField.LAST_NAME);
        emailInput = findViewById(R.id.emailSignupView);
        emailInput.setAutofillType(PlexInputFieldView.AutofillTypePlexInputField.EMAIL);
        setupEmailField(emailInput);
        phoneLayout = findViewById(R.id.llPhoneNumber);
        countryCodePicker = (PlexCountryCodePickerView) findViewById(R.id.countryCodePickerView);
        countryCodePicker.setOnCountryCodeClicked(this::onCountryCodeClicked);
        phoneNumberInput = findViewById(R.id.phoneNumberInputFieldView);
        phoneNumberInput.setKeyboardTypePlexInputField(PlexInputFieldView.KeyboardTypePlexInputField.NUMBER);
        String numberPlaceholder = getString(R.string.phone_number);
        phoneNumberInput.setPlaceholder(numberPlaceholder);
        passwordInput = findViewById(R.id.passwordSignupView);
        setupPasswordField(passwordInput);
        formScrollView = findViewById(R.id.sign_up_form);
        termsTalkBackLayout = findViewById(R.id.llTermsTalkBack);
        termsOfUseView = findViewById(R.id.btnTermsOfUse);
        privacyPolicyView = findViewById(R.id.btnPrivacyPolicy);

        agreementsRecyclerView = findViewById(R.id.rvAgreements);
        updateFieldLabels();
        setupAgreements();
        if (AppManagers.accountSettings.isEmailSubscriptionEnabled()) {
            subscribeEmailContainer.setVisibility(View.VISIBLE);
            subscribeEmailCheckBox.setChecked(AppManagers.accountSettings.isSubscribeEmailCheckedByDefault());
            // The text wording depends on whether the setting is opt-out.
            int stringResId = AppManagers.accountSettings.isEmailOptOut() ? //optout
                    R.string.signup_do_not_subscribe_email
                    : R.string.signup_subscribe_email;
            // Tapping the text toggles the checkbox.
            marketingConsentHelper.bindHtmlWithFallback(subscribeEmailText, getString(stringResId), this::onSubscribeEmailToggled);
            subscribeEmailText.setLabelFor(R.id.cbSubscribeEmail);
        } else {
            subscribeEmailContainer.setVisibility(View.GONE);
        }

        // The login link is hidden for automatic custom login, external login or OTP sign-up,
        // unless login by username is enabled, which keeps it visible. Each configuration lookup
        // falls back to false.
        if ((loginConfigChecker.isAutomaticCustomLoginEnabled() ||
                getIntent().hasExtra("external_login_details_extra") ||
                ObjectUtils.resolveOrElse(() -> LocalRiderConfigurationRepositoryEntrypoint.get().getSignUpConfigurations().getSignUpType().equals("otp"), Boolean.FALSE)) &&
                !ObjectUtils.resolveOrElse(() -> LocalRiderConfigurationRepositoryEntrypoint.get().getSignUpConfigurations().isEnableLoginByUsername(), Boolean.FALSE)) {
            goToLoginView.setVisibility(View.GONE);
        } else {
            goToLoginView.setVisibility(View.VISIBLE);
            goToLoginView.setOnClickListener(this);
        }

        updatePasswordPlaceholder();

        List<HiddenAccountFields> hiddenAccountFields = ObjectUtils.resolveOrElse(() -> LocalRiderConfigurationRepositoryEntrypoint.get().getSignUpConfigurations().getHiddenAccountFields(), null);
        // Built as a mutable ArrayList so hidden fields can be removed from it.
        inputFields = new ArrayList<>(Arrays.asList(firstNameInput, lastNameInput, emailInput, passwordInput, phoneNumberInput));
        // Hidden-field removal applies only outside external login. Here email and the name fields
        // are only dropped from the required list; their visibility is set later by
        // applyHiddenAccountFields. Password and phone are also hidden here.
        if (hiddenAccountFields != null && !getIntent().hasExtra("external_login_details_extra")) {
            for (HiddenAccountFields value : hiddenAccountFields) {
                if (value.getKey() != null) {
                    String tempKey = value.getKey();
                    switch (tempKey) {
                        case "email":
                            inputFields.remove(emailInput);
                            break;
                        case "last_name":
                            inputFields.remove(lastNameInput);
                            break;
                        case "first_name":
                            inputFields.remove(firstNameInput);
                            break;
                        case "password":
                            passwordInput.setVisibility(View.GONE);
                            inputFields.remove(passwordInput);
                            break;
                        case "phone":
                            phoneLayout.setVisibility(View.GONE);
                            inputFields.remove(phoneNumberInput);
                            break;
                        default:
                            break;
                    }
                }
            }
        } else if (AppManagers.accountSettings.isEmailPasswordDisabled()) {
            // email and password are not required here, only the name fields are checked
            inputFields = Collections.unmodifiableList(Arrays.asList(firstNameInput, lastNameInput));
        }

        // For external login, the integration matching the account service name marks its disabled
        // fields with errors and hides its hidden fields. A missing configuration, integration map
        // or matching entry skips both.
        if (getIntent().hasExtra("external_login_details_extra")) {
            //if they have come here from external login
            GetRiderConfigurationResponse riderConfigurationResponse = LocalRiderConfigurationRepositoryEntrypoint.get().getRiderConfiguration();

            if (riderConfigurationResponse != null) {
                Map<String, Integration> externalLoglinLoginIntegrations = riderConfigurationResponse.getIntegrations();
                if (externalLoglinLoginIntegrations != null && externalLoglinLoginIntegrations.size() > 0) {
                    ExternalLoginDetails externalLoginDetailsForSignup = (ExternalLoginDetails) getIntent().getSerializableExtra("external_login_details_extra");
                    String accountService = externalLoginDetailsForSignup.getAccountServiceName();
                    if (externalLoglinLoginIntegrations.containsKey(accountService)) {
                        Integration integration = externalLoglinLoginIntegrations.get(accountService);
                        if (integration != null) {
                            List<DisabledAccountFields> disabledAccountFields = integration.getDisabledAccountFields();
                            if (!ListUtils.isEmpty(disabledAccountFields)) {
                                applyDisabledAccountFields(disabledAccountFields);
                            }
                            applyHiddenAccountFields(integration.getHiddenAccountFields());
                        }
                    }
                }
            }
        } else if (ObjectUtils.resolveOrElse(() -> !LocalRiderConfigurationRepositoryEntrypoint.get().getSignUpConfigurations().getHiddenAccountFields().isEmpty(), Boolean.FALSE)) {
            // Hides the configured fields only when that list is non-empty.
            applyHiddenAccountFields(LocalRiderConfigurationRepositoryEntrypoint.get().getSignUpConfigurations().getHiddenAccountFields());
        }
        updateAgreementsVisibility();

        // The header views are set up from here, after the fields are configured.
        initHeaderViews(savedInstanceState);
        // Runs after inputFields has its final content.
        setupFieldChangeListeners();
        AnalyticsEntryPoint.get().getAnalyticsTracker().track(new SignUpRiderInfoAnalyticsEvent(profileDeeplink != null, getAnalyticsContext(), getLoginEntryPoint()));
        // Runs after the hidden-field handling and may disable the email and password fields.
        updateEmailAndPasswordHints();
        // An optional message from the caller is shown as soon as the form is ready.
        String missingDetailsMessage = (String) getIntent().getSerializableExtra("missing_details_message");
        if (!TextUtils.isEmpty(missingDetailsMessage)) {
            DialogHelper.showMessage(this, missingDetailsMessage);
        }
    }

    /**
     * Missing agreements get the negative color and all others black; the whole list is redrawn.
     */
    private void onMissingAgreementsConfirmed(List<AgreementDetailsUiData> missingAgreements, DialogInterface dlg, int id) {
        nextButton.setClickable(true);

        for (AgreementDetailsUiData agreement : agreementsViewModel.getAgreements()) {
            if (missingAgreements.contains(agreement)) {
                agreement.setCheckboxColor(ContextCompat.getColor(this, warwick.uni.R.color.color_variations_negative50));
            } else {
                agreement.setCheckboxColor(Color.BLACK);
            }
        }
        agreementsRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Offline shows the no-connection dialog. Missing agreements show a message (a default one
     * when none is configured) and block the step. Otherwise the field texts are captured into the
     * snapshot values and the account check starts.
     */
    public void onNextClicked() {
        if (ConnectivityUtils.isConnected(this)) {
            List<AgreementDetailsUiData> missingAgreements = agreementsViewModel.getMissingAgreements();
            if (!missingAgreements.isEmpty()) {
                String message = agreementsViewModel.getMissingAgreementsMessage();
                message = TextUtils.isEmpty(message) ? getString(R.string.agreement_default_error) : message;
                DialogHelper.showActionMessage(this, message, (dlg, id) -> onMissingAgreementsConfirmed(missingAgreements, dlg, id));
                AnalyticsEntryPoint.get().getAnalyticsTracker().track(new AgreementMissingDialogImpressionAnalyticsEvent(AccessFromScreenEnum.SignUpInfo, agreementsViewModel.getMissingAgreementsInfo()));
            } else {
                // Analytics reports "otp" only when the configured sign-up type is otp; any other
                // case, including a failed lookup, reports email_password.
                String signupType = ObjectUtils.resolveOrElse(() -> LocalRiderConfigurationRepositoryEntrypoint.get().getSignUpConfigurations().getSignUpType().equals("otp"), Boolean.FALSE) ? "otp" : "email_password";
                AnalyticsEntryPoint.get().getAnalyticsTracker().track(new SignUpInfoNextAnalyticsEvent(signupType));
                firstNameValue = firstNameInput.getText();
                lastNameValue = lastNameInput.getText();
                emailValue = emailInput.getText();
                if (phoneLayout.getVisibility() != View.GONE) {
                    // The selected phone code is prefixed to the typed number before normalizing.
                    phoneValue = CountryUtils.normalizePhoneNumber(countryCodePicker.getSelectedCountry().getPhoneCode() + phoneNumberInput.getText());
                } else {
                    // Falls back to an empty string when the intent number cannot be read.
                    phoneValue = ObjectUtils.resolveOrElse(this::getPhoneNumberFromIntent, "");
                }
                passwordValue = passwordInput.getText();
                passwordValue = TextUtils.isEmpty(passwordValue) ? ExternalAppLauncher.generatePassword() : passwordValue;
                checkAccountAvailability();
            }
        } else {
            DialogHelper.showNoConnection(SignUpActivity.this, this::onNoNetworkDismissed);
        }
    }

    /**
     * Reads the E.164 number from the phone details extra.
     */
    private String getPhoneNumberFromIntent() {
        PhoneDetails phoneDetails = (PhoneDetails) getIntent().getSerializableExtra("via.rider.activities.CreditCardActivity.PHONE_DETAILS_INFO");
        return phoneDetails.getE164Format();
    }

    /**
     * The event is tracked before the network check, so it is logged even when offline.
     */
    public void openPrivacyPolicy() {
        AnalyticsEntryPoint.get().getAnalyticsTracker().track(new PolicyAnalyticsEvent(BaseLegalAgreementsAnalyticsEvent.EntryPoint.SignUp));
        if (isNetworkAvailable()) {
            launchActivity(LegalAgreementsWebViewActivity.createPrivacyPolicyIntent(this, legalAgreementsSource));
        }
    }

    public void openTermsOfUse() {
        AnalyticsEntryPoint.get().getAnalyticsTracker().track(new TermsAnalyticsEvent(BaseLegalAgreementsAnalyticsEvent.EntryPoint.SignUp));
        if (isNetworkAvailable()) {
            launchActivity(LegalAgreementsWebViewActivity.createTermsOfUseIntent(this, legalAgreementsSource));
        }
    }

}
