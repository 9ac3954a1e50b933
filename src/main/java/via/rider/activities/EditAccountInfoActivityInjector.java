package via.rider.activities;

import dagger.MembersInjector;

import via.rider.features.support.GetSupportEmailUseCase;
import via.rider.features.support.SupportService;

public final class EditAccountInfoActivityInjector implements MembersInjector<EditAccountInfoActivity> {
    /**
     * Assigns fields directly, so they must stay visible to this package. The
     * GetSupportEmailUseCase goes into the field named supportHelper.
     */
    public static void injectSupportHelper(EditAccountInfoActivity editAccountInfoActivity, GetSupportEmailUseCase getSupportEmailUseCase) {
        editAccountInfoActivity.supportHelper = getSupportEmailUseCase;
    }

    public static void injectSupportService(EditAccountInfoActivity editAccountInfoActivity, SupportService supportService) {
        editAccountInfoActivity.supportService = supportService;
    }
}
