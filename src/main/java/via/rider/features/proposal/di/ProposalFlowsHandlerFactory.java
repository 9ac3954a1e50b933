/*
 * Supplies ProposalFlowsHandler from ProposalMapperModule.provideProposalFlowsHandler, which takes
 * no arguments. The factory only holds the module, calls it on each get(), and throws
 * NullPointerException if it returns null.
 */
package via.rider.features.proposal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.viewmodel.ProposalFlowsHandler;

public final class ProposalFlowsHandlerFactory implements Factory<ProposalFlowsHandler> {
  private final ProposalMapperModule module;

  public ProposalFlowsHandlerFactory(ProposalMapperModule module) {
    this.module = module;
  }

  @Override
  public ProposalFlowsHandler get() {
    return provideProposalFlowsHandler(module);
  }

  public static ProposalFlowsHandler provideProposalFlowsHandler(ProposalMapperModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideProposalFlowsHandler());
  }
}
