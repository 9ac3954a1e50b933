/*
 * Supplies a ProposalsRepository from the module's provideProposalsRepository, which takes no
 * arguments, and asks the module again on every get.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.repository.ProposalsRepository;

public final class ProposalsRepositoryFactory implements Factory<ProposalsRepository> {
  private final AppModule module;

  public ProposalsRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ProposalsRepository get() {
    return provideProposalsRepository(module);
  }

  public static ProposalsRepository provideProposalsRepository(AppModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideProposalsRepository());
  }
}
