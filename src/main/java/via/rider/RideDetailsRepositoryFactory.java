/*
 * Supplies a RideDetailsRepository by resolving a Context at each get and passing it to the
 * module's provideRideDetailsRepository. The factory keeps no instance.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.repository.RideDetailsRepository;

public final class RideDetailsRepositoryFactory implements Factory<RideDetailsRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public RideDetailsRepositoryFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RideDetailsRepository get() {
    return provideRideDetailsRepository(module, contextProvider.get());
  }

  public static RideDetailsRepository provideRideDetailsRepository(AppModule instance,
      Context context) {
    // A null return from the module throws NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideRideDetailsRepository(context));
  }
}
