/*
 * Supplies a UserLocationSelectionProvider. It passes a LocationSelectionManager, taken from its
 * provider on each get, to the module's bindMapActivityRepository. The manager type it consumes is
 * the type that MapActivityViewModelParamsFactory provides.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.viewmodel.mapactivity.LocationSelectionManager;
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider;

public final class MapActivityViewModelFactory implements Factory<UserLocationSelectionProvider> {
  private final AppModule module;

  private final Provider<LocationSelectionManager> mapActivityRepositoryProvider;

  public MapActivityViewModelFactory(AppModule module,
      Provider<LocationSelectionManager> mapActivityRepositoryProvider) {
    this.module = module;
    this.mapActivityRepositoryProvider = mapActivityRepositoryProvider;
  }

  @Override
  public UserLocationSelectionProvider get() {
    return provideMapActivityViewModel(module, mapActivityRepositoryProvider.get());
  }

  public static UserLocationSelectionProvider provideMapActivityViewModel(AppModule instance,
      LocationSelectionManager mapActivityRepository) {
    // NullPointerException is thrown if the module returns null, so no null provider is ever
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.bindMapActivityRepository(mapActivityRepository));
  }
}
