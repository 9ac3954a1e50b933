/*
 * Static helper that returns MapModule's PixelsDataSource, turning a null result into an
 * exception.
 */
package via.rider.features.map.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.home_search_screen.usecase.data_sources.PixelsDataSource;

public final class MapDataSourceFactory {
  public static PixelsDataSource provideDataSource(MapModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataSource());
  }
}
