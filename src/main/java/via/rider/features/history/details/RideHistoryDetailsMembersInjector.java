/*
 * Fills three fields of a RideHistoryDetailsActivity from providers. injectMembers pulls a value
 * from each provider and passes it to a static setter, and each setter writes directly to one
 * activity field. Those fields must therefore be visible within this package. Each static setter
 * can also be called on its own to set a single field without touching the other two.
 */
package via.rider.features.history.details;

import dagger.MembersInjector;
import javax.inject.Provider;

import via.rider.features.authentication.domain.UserAuthenticationChecker;
import via.rider.features.history.GetHistoryEventLogoInfoUseCase;

public final class RideHistoryDetailsMembersInjector implements MembersInjector<RideHistoryDetailsActivity> {
    private final Provider<UserAuthenticationChecker> userAuthenticationCheckerProvider;
    private final Provider<GetHistoryEventLogoInfoUseCase> logoInfoUseCaseProvider;
    private final Provider<HistorySupportActionsResolver> supportActionsResolverProvider;

    public RideHistoryDetailsMembersInjector(Provider<UserAuthenticationChecker> userAuthenticationCheckerProvider,
            Provider<GetHistoryEventLogoInfoUseCase> logoInfoUseCaseProvider,
            Provider<HistorySupportActionsResolver> supportActionsResolverProvider) {
        this.userAuthenticationCheckerProvider = userAuthenticationCheckerProvider;
        this.logoInfoUseCaseProvider = logoInfoUseCaseProvider;
        this.supportActionsResolverProvider = supportActionsResolverProvider;
    }

    @Override
    public void injectMembers(RideHistoryDetailsActivity instance) {
        // Values come from the providers at injection time, once per call, not when the injector
        // is constructed. The three fields are set in this fixed order.
        injectUserSession(instance, userAuthenticationCheckerProvider.get());
        injectLogoInfoUseCase(instance, logoInfoUseCaseProvider.get());
        injectViewState(instance, supportActionsResolverProvider.get());
    }

    /**
     * Writes the given checker into the activity's userAuthenticationChecker field.
     */
    public static void injectUserSession(RideHistoryDetailsActivity instance, UserAuthenticationChecker userAuthenticationChecker) {
        instance.userAuthenticationChecker = userAuthenticationChecker;
    }

    /**
     * Writes the use case into the activity's logoInfoUseCase field.
     */
    public static void injectLogoInfoUseCase(RideHistoryDetailsActivity instance, GetHistoryEventLogoInfoUseCase logoInfoUseCase) {
        instance.logoInfoUseCase = logoInfoUseCase;
    }

    /**
     * Writes the given resolver into the activity's supportActionsResolver field.
     */
    public static void injectViewState(RideHistoryDetailsActivity instance, HistorySupportActionsResolver supportActionsResolver) {
        instance.supportActionsResolver = supportActionsResolver;
    }
}
