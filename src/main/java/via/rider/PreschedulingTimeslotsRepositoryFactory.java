/*
 * Provides a PreschedulingTimeslotsRepository from the module's
 * providePreschedulingTimeslotsRepository, which takes no arguments.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.repository.PreschedulingTimeslotsRepository;

public final class PreschedulingTimeslotsRepositoryFactory implements Factory<PreschedulingTimeslotsRepository> {
  private final AppModule module;

  public PreschedulingTimeslotsRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PreschedulingTimeslotsRepository get() {
    // Each call goes back to the module, because this factory stores no instance.
    return providePreschedulingTimeslotsRepository(module);
  }

  public static PreschedulingTimeslotsRepository providePreschedulingTimeslotsRepository(
      AppModule instance) {
    // A null result from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePreschedulingTimeslotsRepository());
  }
}
