/*
 * Static helper that returns the module's secondary search data source as the QueryDataSource,
 * throwing if the module returns null.
 */
package via.rider.features.home_search_screen.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.home_search_screen.usecase.data_sources.QueryDataSource;

public final class HomeSearchDataSourceFactory {
  public static QueryDataSource provideDataSource(HomeSearchModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSecondarySearchDataSource());
  }
}
