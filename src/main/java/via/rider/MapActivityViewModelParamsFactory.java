/*
 * Provides a LocationSelectionManager from the module's provideMapActivityRepository, with no
 * other dependencies. This is the input type that MapActivityViewModelFactory consumes.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.viewmodel.mapactivity.LocationSelectionManager;

public final class MapActivityViewModelParamsFactory implements Factory<LocationSelectionManager> {
  private final AppModule module;

  public MapActivityViewModelParamsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LocationSelectionManager get() {
    return provideMapActivityViewModelParams(module);
  }

  public static LocationSelectionManager provideMapActivityViewModelParams(AppModule instance) {
    // A null result from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMapActivityRepository());
  }
}
