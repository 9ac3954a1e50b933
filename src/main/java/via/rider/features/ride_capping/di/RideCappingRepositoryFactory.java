/*
 * Supplies RideCappingRepository through RideCappingRepositoryModule.provideRideCappingRepository,
 * passing the RiderApplication and a RiderIdResolver. get() resolves both providers, application
 * first, and routes them through the static provideRideCappingRepository, so a null from the
 * module throws NullPointerException. The factory holds no repository, so every get() runs the
 * module method again.
 */
package via.rider.features.ride_capping.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.RiderApplication;
import via.rider.features.authentication.domain.RiderIdResolver;
import via.rider.features.ride_capping.repository.RideCappingRepository;

public final class RideCappingRepositoryFactory implements Factory<RideCappingRepository> {
  private final RideCappingRepositoryModule module;

  private final Provider<RiderApplication> applicationProvider;

  private final Provider<RiderIdResolver> riderIdResolverProvider;

  public RideCappingRepositoryFactory(RideCappingRepositoryModule module,
      Provider<RiderApplication> applicationProvider,
      Provider<RiderIdResolver> riderIdResolverProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.riderIdResolverProvider = riderIdResolverProvider;
  }

  @Override
  public RideCappingRepository get() {
    return provideRideCappingRepository(module, applicationProvider.get(), riderIdResolverProvider.get());
  }

  /**
   * Direct entry for callers holding both values; it applies the same null check as get().
   */
  public static RideCappingRepository provideRideCappingRepository(
      RideCappingRepositoryModule instance, RiderApplication application,
      RiderIdResolver riderIdResolver) {
    return Preconditions.checkNotNullFromProvides(instance.provideRideCappingRepository(application, riderIdResolver));
  }
}
