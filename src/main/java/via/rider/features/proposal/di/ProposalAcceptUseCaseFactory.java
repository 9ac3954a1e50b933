/*
 * Supplies AcceptProposalsUseCase by passing a PrescheduleRepository into
 * ProposalModule.provideAcceptProposalsUseCase. Unlike the mapper-side factories in this package,
 * it is built from a ProposalModule rather than a ProposalMapperModule.
 */
package via.rider.features.proposal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.features.accept_proposals.usecase.AcceptProposalsUseCase;
import via.rider.repository.PrescheduleRepository;

public final class ProposalAcceptUseCaseFactory implements Factory<AcceptProposalsUseCase> {
  private final ProposalModule module;

  private final Provider<PrescheduleRepository> prescheduleRepositoryProvider;

  public ProposalAcceptUseCaseFactory(ProposalModule module, Provider<PrescheduleRepository> prescheduleRepositoryProvider) {
    this.module = module;
    this.prescheduleRepositoryProvider = prescheduleRepositoryProvider;
  }

  @Override
  public AcceptProposalsUseCase get() {
    // The repository is pulled from its provider on every call. This factory caches nothing, so
    // each get() runs the module method again.
    return provideAcceptProposalsUseCase(module, prescheduleRepositoryProvider.get());
  }

  public static AcceptProposalsUseCase provideAcceptProposalsUseCase(ProposalModule instance, PrescheduleRepository prescheduleRepository) {
    // A null use case throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAcceptProposalsUseCase(prescheduleRepository));
  }
}
