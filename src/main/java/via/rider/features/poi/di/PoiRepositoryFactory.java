/*
 * Supplies PlaceTypeRepository by passing a PlaceTypeSharedPrefsCache into
 * PoiDiModule.providePoiTypesLocalRepository. The cache type is the one PoiLocalRepositoryFactory
 * produces, and a null repository from the module raises NullPointerException.
 */
package via.rider.features.poi.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.features.poi.repository.PlaceTypeRepository;
import via.rider.features.poi.repository.PlaceTypeSharedPrefsCache;

public final class PoiRepositoryFactory implements Factory<PlaceTypeRepository> {
  private final PoiDiModule module;

  private final Provider<PlaceTypeSharedPrefsCache> cacheProvider;

  public PoiRepositoryFactory(PoiDiModule module, Provider<PlaceTypeSharedPrefsCache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public PlaceTypeRepository get() {
    // The cache is fetched anew on every call, so whether it is reused depends on how
    // cacheProvider is scoped.
    return providePoiTypesLocalRepository(module, cacheProvider.get());
  }

  public static PlaceTypeRepository providePoiTypesLocalRepository(PoiDiModule instance,
      PlaceTypeSharedPrefsCache cache) {
    return Preconditions.checkNotNullFromProvides(instance.providePoiTypesLocalRepository(cache));
  }
}
