/*
 * Builds GetHistoryEventLogoInfoUseCase by passing a GetProposalOptionUseCase to
 * AppModule.provideHistoryEventLogoInfoUseCase; the factory only forwards, and a null result
 * throws NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.accept_proposals.usecase.GetProposalOptionUseCase;
import via.rider.features.history.GetHistoryEventLogoInfoUseCase;

public final class GetHistoryEventLogoInfoUseCaseFactory {
  public static GetHistoryEventLogoInfoUseCase provideGetHistoryEventLogoInfoUseCase(
      AppModule appModule, GetProposalOptionUseCase getProposalOptionUseCase) {
    return Preconditions.checkNotNullFromProvides(appModule.provideHistoryEventLogoInfoUseCase(getProposalOptionUseCase));
  }
}
