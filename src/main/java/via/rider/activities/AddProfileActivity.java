/*
 * Screen where a rider enters an email to add a business profile. Submitting shows a progress
 * overlay and validates the email with the server. On success, either ChangePaymentMethodActivity
 * is opened to continue the flow and its OK result is passed back, or a profile is created
 * directly and its personas, announcement and new persona id are returned. Every callback hides
 * the overlay and logs an analytics event whose entry point comes from the launching intent.
 * Failures show an auth dialog or a general API error.
 */
package via.rider.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;

import java.util.HashMap;

import via.analytics.events.EventType;
import via.rider.account.data_manager.AccountDataManager;
import via.rider.analytics.enums.AccessFromScreenEnum;
import via.rider.analytics.legacy.LegacyAnalyticsEvent;
import via.rider.components.CustomEditText;
import via.rider.components.SimpleTextWatcher;
import via.rider.features.user_engagement.analytics.di.AnalyticsEntryPoint;
import via.rider.frontend.entity.person.PersonaInfo;
import via.rider.frontend.error.AuthError;
import via.rider.frontend.request.AddPersonaRequest;
import via.rider.frontend.request.ValidateEmailForPersonaRequest;
import via.rider.frontend.response.AddPersonaResponse;
import via.rider.frontend.response.ValidateEmailForPersonaResponse;
import via.rider.infra.frontend.error.APIError;
import via.rider.managers.AppManagers;
import via.rider.util.ProfileUtils;
import warwick.uni.R;

public class AddProfileActivity extends RiderBaseActivity {
    private CustomEditText emailField;
    private View nextButton;
    private View progressLayout;
    private View rootView;
    /**
     * Stays false unless the launching intent carries the from-account extra. It chooses "account"
     * or "payment selection" as the analytics entry point, and Account or Billing as the screen
     * passed on.
     */
    private boolean fromAccount;
    private final AccountDataManager accountDataManager = AccountDataManager.get();

    private SimpleTextWatcher emailTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only input keeps the button disabled. The null check covers a layout
            // without a next button.
            boolean isEnabled = emailField.getText().toString().trim().length() > 0;
            if (nextButton != null) {
                nextButton.setEnabled(isEnabled);
            }
        }
    };

    // region Send create
    private void sendCreateProfileRequest() {
        // The persona carries only the email, untrimmed, and the self business profile type, with
        // its other fields null. The response goes to onProfileCreated or onCreateProfileFailed.
        new AddPersonaRequest(
                getWhoAmI(),
                new PersonaInfo(null, emailField.getText().toString(), null, ProfileUtils.ProfilesFlow.NEW_SELF_BUSINESS_PROFILE.getPersonalType(), null, null),
                getCurrentCityId(),
                getCurrentLocation(),
                AddProfileActivity.this::onProfileCreated,
                AddProfileActivity.this::onCreateProfileFailed
        ).send();
    }

    private void onProfileCreated(AddPersonaResponse result) {
        progressLayout.setVisibility(View.GONE);

        // Personas are stored before the result is set, so the calling screen reads the updated
        // list.
        accountDataManager.savePersonas(result.getPersonas());
        AnalyticsEntryPoint.get().getAnalyticsTracker().trackEvent(new LegacyAnalyticsEvent("add_profile_success", EventType.Other,
                new HashMap<String, String>() {{
                    put("entryPoint", fromAccount ? "account" : "payment selection");
                }}));
        Intent data = new Intent();
        // Each extra is added only when the response has it, so the caller may receive an empty
        // Intent with RESULT_OK.
        if (result.getAnnouncement() != null) {
            data.putExtra("via.rider.activities.ChangePaymentMethodActivity.PROFILE_ANNOUNCEMENT_EXTRA", result.getAnnouncement());
        }
        if (result.getNewPersonaId() != null) {
            data.putExtra("via.rider.activities.ChangePaymentMethodActivity.PROFILE_NEW_PERSONA_ID_EXTRA", result.getNewPersonaId());
        }

        setResult(RESULT_OK, data);
        finish();
    }

    private void onCreateProfileFailed(APIError e) {
        final String action = "add_profile_failure";
        AnalyticsEntryPoint.get().getAnalyticsTracker().trackEvent(new LegacyAnalyticsEvent(action, EventType.Other,
                new HashMap<String, String>() {{
                    put("entryPoint", fromAccount ? "account" : "payment selection");
                }}));

        progressLayout.setVisibility(View.GONE);
        // Rethrowing the error lets the catch clauses choose by type: AuthError gets the auth
        // dialog, and any other APIError gets the generic error display.
        try {
            throw e;
        } catch (AuthError authError) {
            AuthErrorDialogs.show(AddProfileActivity.this, authError);
        } catch (APIError apiError) {
            showApiError(e, null);
        }
    }
    // endregion Send create

    // region User action listeners

    private void onNextClicked(View v) {
        submitEmail();
    }

    private void onEmailValidated(ValidateEmailForPersonaResponse response) {
        // The same event name as the failure path; only the failure event adds a reason.
        final String action = "add_profile_save_email_click";
        AnalyticsEntryPoint.get().getAnalyticsTracker().trackEvent(new LegacyAnalyticsEvent(action, EventType.Other,
                new HashMap<String, String>() {{
                    put("entryPoint", fromAccount ? "account" : "payment selection");
                }}));

        progressLayout.setVisibility(View.GONE);
        // The profile flag decides whether the flow continues in the payment methods screen or
        // ends with an immediate create request.
        if (AppManagers.ProfileFlagCheck.isEnabled()) {
            Intent personalFlowIntent = new Intent(AddProfileActivity.this, ChangePaymentMethodActivity.class);
            // The flow type is sent as the enum ordinal, so the receiving screen must read it back
            // by the same ordering.
            personalFlowIntent.putExtra("via.rider.activities.BasePaymentMethodsActivity.PROFILE_FLOW_TYPE_EXTRA", ProfileUtils.ProfilesFlow.NEW_SELF_BUSINESS_PROFILE.ordinal());
            personalFlowIntent.putExtra("via.rider.activities.ChangePaymentMethodActivity.PROFILE_EMAIL_EXTRA", emailField.getText().toString());
            personalFlowIntent.putExtra("via.rider.activities.BasePaymentMethodsActivity.FROM_SCREEN_EXTRA", fromAccount ? AccessFromScreenEnum.Account : AccessFromScreenEnum.Billing);
            // Request code 21 is the one onActivityResult checks before passing the result back.
            launchActivityForResult(personalFlowIntent, 21);
        } else {
            sendCreateProfileRequest();
        }
    }

    private void onEmailValidationFailed(APIError e) {
        final String action = "add_profile_save_email_click";
        AnalyticsEntryPoint.get().getAnalyticsTracker().trackEvent(new LegacyAnalyticsEvent(action, EventType.Other,
                new HashMap<String, String>() {{
                    // The error message is logged as the failure reason.
                    put("reason", e.getMessage());
                    put("entryPoint", fromAccount ? "account" : "payment selection");
                }}));

        progressLayout.setVisibility(View.GONE);
        try {
            throw e;
        } catch (AuthError authError) {
            AuthErrorDialogs.show(this, authError);
        } catch (APIError apiError) {
            showApiError(e, null);
        }
    }
    // endregion User action listeners

    public void submitEmail() {
        // The overlay stays up until one of the validation callbacks hides it.
        progressLayout.setVisibility(View.VISIBLE);
        validateEmail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only an OK result from the payment screen closes this screen, and the payment screen's
        // data is forwarded unchanged. A cancel or any other request code leaves the rider here to
        // try again.
        if (requestCode == 21 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = findViewById(R.id.activityRootView);
        progressLayout = findViewById(R.id.progress_layout);
        nextButton = findViewById(R.id.tvNext);
        if (nextButton != null) {
            nextButton.setOnClickListener(this::onNextClicked);
        }

        emailField = findViewById(R.id.etEmail);
        emailField.addTextChangedListener(emailTextWatcher);
        emailField.attachScrollView(getWindow(), findViewById(R.id.scrollView));

        // Without the extra, fromAccount keeps its default of false.
        if (getIntent().hasExtra("via.rider.activities.AddProfileActivity.EXTRA_FROM_ACCOUNT")) {
            fromAccount = getIntent().getBooleanExtra("via.rider.activities.AddProfileActivity.EXTRA_FROM_ACCOUNT", false);
        }
    }

    @Override
    protected int getNavigationIconResId() {
        return R.drawable.ic_back_arrow;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.profile_new_layout;
    }

    @Override
    public int getToolbarResId() {
        return R.id.toolbar;
    }

    @Override
    public void onInsetsApplied(Insets systemWindowInsets) {
        // The toolbar takes the top inset and the root view the bottom inset, so content clears
        // the system bars.
        toolbarView.setPadding(0, systemWindowInsets.top, 0, 0);
        rootView.setPadding(0, 0, 0, systemWindowInsets.bottom);
    }

    // region Network call for validating the entered email to ge added as an account profile
    /**
     * Send a request to validate the provided email for new profile business flow.
     */
    private void validateEmail() {
        // The email is sent exactly as typed, without trimming.
        new ValidateEmailForPersonaRequest(
                getWhoAmI(),
                emailField.getText().toString(),
                getCurrentCityId(),
                getCurrentLocation(),
                AddProfileActivity.this::onEmailValidated,
                AddProfileActivity.this::onEmailValidationFailed
        ).send();
    }
    // endregion Network call for validating the entered email to ge added as an account profile
}
