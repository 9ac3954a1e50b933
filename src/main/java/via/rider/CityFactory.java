/*
 * Supplies the CityManager that AppModule builds from the city cache, throwing if the module's
 * provider returns null.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.city.CityManager;
import via.rider.features.splash.usecase.cache.CityCache;

public final class CityFactory {
  public static CityManager provideCity(AppModule module, CityCache cityCache) {
    return Preconditions.checkNotNullFromProvides(module.provideCityManager(cityCache));
  }
}
