/*
 * Sends the typed code with the intent's PhoneDetails to OtpLoginVerifyViewModel and passes
 * onCodeVerified as its success callback. The view model's state LiveData alone drives the
 * spinner, the verify button's enabled state and the error text. The intent must carry
 * PhoneDetails under EXTRA_PHONE_DETAILS, because onCodeVerified calls getE164Format() on it
 * without a null check.
 */
package via.rider.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import via.rider.RiderApplication;
import via.rider.features.authentication.otp.data.network.model.CheckVerificationResponse;
import via.rider.features.authentication.otp.ui.OtpLoginVerifyViewModel;
import via.rider.frontend.entity.person.PhoneDetails;
import via.rider.model.PhoneVerificationFlow;
import via.rider.util.login.LoginUtil;
import warwick.uni.R;

/**
 * Entry of the SMS code sent to the phone of EXTRA_PHONE_DETAILS, checked with the backend
 * (OtpLoginVerifyViewModel). A right code marks the number verified for this session; then a
 * sign-up (CREATE_PROFILE, which hands its whole next-screen bundle) gets RESULT_OK and goes on,
 * while a phone login signs a known rider in to the map and sends a new number on to sign-up.
 * A wrong code shows the backend's error.
 */
public class EnterVerificationCodeActivity extends BaseActivity {

    public static final String EXTRA_VERIFICATION_FLOW = "via.rider.activities.EnterVerificationCodeActivity.EXTRA_VERIFICATION_FLOW";
    public static final String EXTRA_RIDER_INFO_FOR_INIT = "via.rider.activities.EnterVerificationCodeActivity.EXTRA_RIDER_INFO_FOR_INIT";
    public static final String EXTRA_BILLING_TYPE = "via.rider.activities.EnterVerificationCodeActivity.EXTRA_BILLING_TYPE";
    public static final String EXTRA_PHONE_DETAILS = "via.rider.activities.CreditCardActivity.PHONE_DETAILS_INFO";

    private EditText codeInput;
    private OtpLoginVerifyViewModel viewModel;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_enter_verification_code;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to this activity, so the same view model and its state outlive a
        // configuration change.
        viewModel = new ViewModelProvider(this).get(OtpLoginVerifyViewModel.class);
        codeInput = findViewById(R.id.etVerificationCode);
        View verifyButton = findViewById(R.id.btnVerifyCode);
        View progress = findViewById(R.id.verification_progress);
        TextView error = findViewById(R.id.tvVerificationError);
        verifyButton.setOnClickListener(view -> onVerifyClicked());
        viewModel.getStateLiveData().observe(this, state -> {
            progress.setVisibility(state.isLoading() ? View.VISIBLE : View.GONE);
            // The button stays disabled while a check is loading, so a second tap cannot send a
            // second check.
            verifyButton.setEnabled(!state.isLoading());
            error.setVisibility(state.getError() != null ? View.VISIBLE : View.GONE);
            // A state without an error both hides the view and empties its text, so an old message
            // does not come back with the next error.
            error.setText(state.getError() != null ? state.getError().getMessage() : "");
        });
    }

    /**
     * The extra is read from the intent on each call; the request and every branch of
     * onCodeVerified use it.
     */
    private PhoneDetails getPhoneDetails() {
        return (PhoneDetails) getIntent().getSerializableExtra(EXTRA_PHONE_DETAILS);
    }

    private void onVerifyClicked() {
        // The input is trimmed, so whitespace alone counts as empty and sends nothing.
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        viewModel.verifyOtp(getPhoneDetails(), code, this::onCodeVerified);
    }

    private void onCodeVerified(CheckVerificationResponse response) {
        // The number is marked verified before the branch, so all three paths below see it as
        // verified.
        RiderApplication.getInstance().getSessionModel().addVerifiedPhoneNumber(getPhoneDetails().getE164Format());
        // Comparing with == works here because a deserialized enum resolves to its single
        // constant.
        if (getIntent().getSerializableExtra(EXTRA_VERIFICATION_FLOW) == PhoneVerificationFlow.CREATE_PROFILE) {
            // putExtras copies every extra of the incoming intent into the result, the phone
            // details and flow included.
            setResult(RESULT_OK, new Intent().putExtras(getIntent()));
            finish();
        } else if (response.getWhoAmI() != null) {
            LoginUtil.completeLogin(this, response.getWhoAmI());
        } else {
            // A response without whoAmI is a number with no account, so its details go on to
            // sign-up and this screen finishes and drops off the back stack.
            startActivity(new Intent(this, SignUpActivity.class).putExtra(EXTRA_PHONE_DETAILS, getPhoneDetails()));
            finish();
        }
    }
}
