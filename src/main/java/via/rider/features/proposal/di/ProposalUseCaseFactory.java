/*
 * Supplies AlternativeLineSelector from ProposalMapperModule.provideAlternativeLinesUseCase, which
 * takes no inputs. Each get() calls the module again and throws NullPointerException on a null
 * result. The selector is one of ProposalMapperFactory's inputs.
 */
package via.rider.features.proposal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.proposal.usecase.AlternativeLineSelector;

public final class ProposalUseCaseFactory implements Factory<AlternativeLineSelector> {
  private final ProposalMapperModule module;

  public ProposalUseCaseFactory(ProposalMapperModule module) {
    this.module = module;
  }

  @Override
  public AlternativeLineSelector get() {
    return provideAlternativeLinesUseCase(module);
  }

  public static AlternativeLineSelector provideAlternativeLinesUseCase(
      ProposalMapperModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAlternativeLinesUseCase());
  }
}
