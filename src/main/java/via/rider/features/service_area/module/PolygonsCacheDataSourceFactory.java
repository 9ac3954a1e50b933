/*
 * Supplies PolygonsCacheDataSource from ServiceAreaModule.providePolygonsCacheDataSource, handing
 * it SharedPreferences and Gson alongside the SubServiceRepository and AccountDataManager. The
 * constructor only stores the module and four providers. get() resolves them in parameter order
 * and calls the static providePolygonsCacheDataSource, which throws NullPointerException if the
 * module yields null. No data source is retained here, so every get() invokes the module again.
 */
package via.rider.features.service_area.module;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.account.data_manager.AccountDataManager;
import via.rider.features.service_area.repo.polygons.PolygonsCacheDataSource;
import via.rider.features.subservices.repository.SubServiceRepository;

public final class PolygonsCacheDataSourceFactory implements Factory<PolygonsCacheDataSource> {
  private final ServiceAreaModule module;

  /**
   * SharedPreferences and Gson here are the same pair of types that PoiLocalRepositoryFactory
   * feeds into its cache.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SubServiceRepository> subServiceRepositoryProvider;

  private final Provider<AccountDataManager> accountDataManagerProvider;

  public PolygonsCacheDataSourceFactory(ServiceAreaModule module,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<SubServiceRepository> subServiceRepositoryProvider,
      Provider<AccountDataManager> accountDataManagerProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.subServiceRepositoryProvider = subServiceRepositoryProvider;
    this.accountDataManagerProvider = accountDataManagerProvider;
  }

  @Override
  public PolygonsCacheDataSource get() {
    return providePolygonsCacheDataSource(module, sharedPreferencesProvider.get(), gsonProvider.get(), subServiceRepositoryProvider.get(), accountDataManagerProvider.get());
  }

  /**
   * Usable with ready values, which bypasses the providers but not the null check.
   */
  public static PolygonsCacheDataSource providePolygonsCacheDataSource(ServiceAreaModule instance,
      SharedPreferences sharedPreferences, Gson gson,
      SubServiceRepository subServiceRepository, AccountDataManager accountDataManager) {
    return Preconditions.checkNotNullFromProvides(instance.providePolygonsCacheDataSource(sharedPreferences, gson, subServiceRepository, accountDataManager));
  }
}
