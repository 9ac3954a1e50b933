/*
 * Supplies a RideProposalRepository. get resolves a Context, and the static method hands it to the
 * module's provideRideProposalRepository.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.repository.RideProposalRepository;

public final class RideProposalRepositoryFactory implements Factory<RideProposalRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public RideProposalRepositoryFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RideProposalRepository get() {
    // No instance is stored, so every call goes through the module again.
    return provideRideProposalRepository(module, contextProvider.get());
  }

  public static RideProposalRepository provideRideProposalRepository(AppModule instance,
      Context context) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRideProposalRepository(context));
  }
}
