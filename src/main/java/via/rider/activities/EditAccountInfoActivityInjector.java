/*
 * Dagger member injector for EditAccountInfoActivity that fills its supportHelper and
 * supportService fields from two providers. The static methods set each field alone, and
 * injectMembers calls both in turn.
 */
package via.rider.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import via.rider.features.support.GetSupportEmailUseCase;
import via.rider.features.support.SupportService;

public final class EditAccountInfoActivityInjector implements MembersInjector<EditAccountInfoActivity> {
    private final Provider<GetSupportEmailUseCase> supportHelperProvider;

    private final Provider<SupportService> supportServiceProvider;

    public EditAccountInfoActivityInjector(Provider<GetSupportEmailUseCase> supportHelperProvider, Provider<SupportService> supportServiceProvider) {
        this.supportHelperProvider = supportHelperProvider;
        this.supportServiceProvider = supportServiceProvider;
    }

    @Override
    public void injectMembers(EditAccountInfoActivity instance) {
        // Each call asks the providers again, so whether the values are shared depends on the
        // providers' scope.
        injectSupportHelper(instance, supportHelperProvider.get());
        injectSupportService(instance, supportServiceProvider.get());
    }

    public static void injectSupportHelper(EditAccountInfoActivity editAccountInfoActivity, GetSupportEmailUseCase getSupportEmailUseCase) {
        // The assignment writes the field directly, so the field must be visible from this
        // package.
        editAccountInfoActivity.supportHelper = getSupportEmailUseCase;
    }

    public static void injectSupportService(EditAccountInfoActivity editAccountInfoActivity, SupportService supportService) {
        editAccountInfoActivity.supportService = supportService;
    }
}
