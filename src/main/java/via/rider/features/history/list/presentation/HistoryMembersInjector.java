/*
 * Sets the logo info use case field of a HistoryActivity. injectMembers takes a value from the
 * provider on each call. The static setter writes the field directly and can also be used on its
 * own.
 */
package via.rider.features.history.list.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

import via.rider.features.history.GetHistoryEventLogoInfoUseCase;

public final class HistoryMembersInjector implements MembersInjector<HistoryActivity> {
    private final Provider<GetHistoryEventLogoInfoUseCase> logoInfoUseCaseProvider;

    public HistoryMembersInjector(Provider<GetHistoryEventLogoInfoUseCase> logoInfoUseCaseProvider) {
        this.logoInfoUseCaseProvider = logoInfoUseCaseProvider;
    }

    @Override
    public void injectMembers(HistoryActivity instance) {
        injectLogoInfoUseCase(instance, logoInfoUseCaseProvider.get());
    }

    public static void injectLogoInfoUseCase(HistoryActivity instance, GetHistoryEventLogoInfoUseCase logoInfoUseCase) {
        instance.logoInfoUseCase = logoInfoUseCase;
    }
}
