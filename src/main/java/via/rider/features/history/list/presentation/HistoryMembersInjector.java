package via.rider.features.history.list.presentation;

import dagger.MembersInjector;

import via.rider.features.history.GetHistoryEventLogoInfoUseCase;

/**
 * The static setter writes logoInfoUseCase directly, so that field must stay non-private.
 */
public final class HistoryMembersInjector implements MembersInjector<HistoryActivity> {
    public static void injectLogoInfoUseCase(HistoryActivity instance, GetHistoryEventLogoInfoUseCase logoInfoUseCase) {
        instance.logoInfoUseCase = logoInfoUseCase;
    }
}
