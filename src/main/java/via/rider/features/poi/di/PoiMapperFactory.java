/*
 * Supplies PoiGeoTypesMapper from PoiDiModule.providePoiMapper, which takes no inputs. Each get()
 * calls the module anew, and a null result throws NullPointerException.
 */
package via.rider.features.poi.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.poi.mapper.PoiGeoTypesMapper;

public final class PoiMapperFactory implements Factory<PoiGeoTypesMapper> {
  private final PoiDiModule module;

  public PoiMapperFactory(PoiDiModule module) {
    this.module = module;
  }

  @Override
  public PoiGeoTypesMapper get() {
    return providePoiMapper(module);
  }

  public static PoiGeoTypesMapper providePoiMapper(PoiDiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePoiMapper());
  }
}
