package via.rider.features.proposal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.accept_proposals.usecase.AcceptProposalsUseCase;

public final class ProposalAcceptUseCaseFactory implements Factory<AcceptProposalsUseCase> {
  private final ProposalModule module;

  public ProposalAcceptUseCaseFactory(ProposalModule module) {
    this.module = module;
  }

  @Override
  public AcceptProposalsUseCase get() {
    return provideAcceptProposalsUseCase(module);
  }

  public static AcceptProposalsUseCase provideAcceptProposalsUseCase(ProposalModule instance) {
    // The module is the only input. A null use case throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAcceptProposalsUseCase());
  }
}
