/*
 * Supplies a RideScheduleRepository from the module's provideRideScheduleRepository, which takes
 * no arguments, and asks the module again on every get.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.repository.RideScheduleRepository;

public final class RideScheduleRepositoryFactory implements Factory<RideScheduleRepository> {
  private final AppModule module;

  public RideScheduleRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RideScheduleRepository get() {
    return provideRideScheduleRepository(module);
  }

  public static RideScheduleRepository provideRideScheduleRepository(AppModule instance) {
    // A null result from the module throws NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideRideScheduleRepository());
  }
}
