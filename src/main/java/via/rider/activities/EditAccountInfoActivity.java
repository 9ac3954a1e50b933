package via.rider.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import via.rider.features.support.GetSupportEmailUseCase;
import via.rider.features.support.SupportService;
import warwick.uni.R;

/**
 * Form for editing the signed-in rider's account details. The support email use case and the
 * support service are injected (EditAccountInfoActivityInjector) into package-visible fields
 * before the form is built.
 */
public class EditAccountInfoActivity extends BaseAccountInfoActivity {

    @Inject
    GetSupportEmailUseCase supportHelper;

    @Inject
    SupportService supportService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ((EditAccountInfoEntryPoint) generatedComponent()).injectEditAccountInfoActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_account_info;
    }

    @Override
    protected String getScreenName() {
        return "edit_account_info";
    }
}
