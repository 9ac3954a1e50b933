/*
 * Supplies DeeplinkDialogGate by passing a OneTimeDialogRepository into
 * ProposalMapperModule.provideOneTimeDialogUseCase. The repository type is what
 * OneTimeDialogRepositoryFactory builds from a Context, so the two factories line up as Context,
 * then repository, then gate.
 */
package via.rider.features.proposal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.features.proposal.usecase.DeeplinkDialogGate;
import via.rider.repository.OneTimeDialogRepository;

public final class ProposalOneTimeDialogUseCaseFactory implements Factory<DeeplinkDialogGate> {
  private final ProposalMapperModule module;

  private final Provider<OneTimeDialogRepository> oneTimeDialogRepositoryProvider;

  public ProposalOneTimeDialogUseCaseFactory(ProposalMapperModule module,
      Provider<OneTimeDialogRepository> oneTimeDialogRepositoryProvider) {
    this.module = module;
    this.oneTimeDialogRepositoryProvider = oneTimeDialogRepositoryProvider;
  }

  @Override
  public DeeplinkDialogGate get() {
    return provideOneTimeDialogUseCase(module, oneTimeDialogRepositoryProvider.get());
  }

  /**
   * Returns the module's DeeplinkDialogGate after checkNotNullFromProvides, which throws
   * NullPointerException on null.
   */
  public static DeeplinkDialogGate provideOneTimeDialogUseCase(ProposalMapperModule instance,
      OneTimeDialogRepository oneTimeDialogRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideOneTimeDialogUseCase(oneTimeDialogRepository));
  }
}
