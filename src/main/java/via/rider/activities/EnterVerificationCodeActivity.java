package via.rider.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import warwick.uni.R;

/**
 * Entry of the SMS verification code sent for the phone of the sign-up. It gets the whole
 * next-screen bundle of the sign-up in its extras; a non-empty code is handed back as the result
 * under EXTRA_VERIFICATION_CODE.
 */
public class EnterVerificationCodeActivity extends BaseActivity {

    public static final String EXTRA_VERIFICATION_FLOW = "via.rider.activities.EnterVerificationCodeActivity.EXTRA_VERIFICATION_FLOW";
    public static final String EXTRA_RIDER_INFO_FOR_INIT = "via.rider.activities.EnterVerificationCodeActivity.EXTRA_RIDER_INFO_FOR_INIT";
    public static final String EXTRA_BILLING_TYPE = "via.rider.activities.EnterVerificationCodeActivity.EXTRA_BILLING_TYPE";
    public static final String EXTRA_VERIFICATION_CODE = "via.rider.activities.EnterVerificationCodeActivity.EXTRA_VERIFICATION_CODE";

    private EditText codeInput;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_enter_verification_code;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeInput = findViewById(R.id.etVerificationCode);
        findViewById(R.id.btnVerifyCode).setOnClickListener(view -> onVerifyClicked());
    }

    private void onVerifyClicked() {
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtras(getIntent()).putExtra(EXTRA_VERIFICATION_CODE, code));
        finish();
    }
}
