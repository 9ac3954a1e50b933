/*
 * Provides a RideRepository by passing a Context, resolved on each get, to the module's
 * provideRideRepository.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.repository.RideRepository;

public final class RideRepositoryFactory implements Factory<RideRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public RideRepositoryFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RideRepository get() {
    // Nothing is cached here, so each get asks the module again.
    return provideRideRepository(module, contextProvider.get());
  }

  public static RideRepository provideRideRepository(AppModule instance, Context context) {
    // A null result throws NullPointerException, so injection never passes on null.
    return Preconditions.checkNotNullFromProvides(instance.provideRideRepository(context));
  }
}
