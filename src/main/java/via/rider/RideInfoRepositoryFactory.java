/*
 * Supplies a RideInfoRepository from the module's provideRideInfoRepository, using a Context.
 * SearchingForDriverUseCaseFactory consumes this same repository type.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.repository.RideInfoRepository;

public final class RideInfoRepositoryFactory implements Factory<RideInfoRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public RideInfoRepositoryFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RideInfoRepository get() {
    // The Context is looked up on each call, not at construction, and the result is not cached.
    return provideRideInfoRepository(module, contextProvider.get());
  }

  public static RideInfoRepository provideRideInfoRepository(AppModule instance, Context context) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRideInfoRepository(context));
  }
}
