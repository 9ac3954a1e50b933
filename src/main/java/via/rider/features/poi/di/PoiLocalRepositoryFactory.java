/*
 * Builds PlaceTypeSharedPrefsCache through PoiDiModule.providePoiLocalCache, passing a
 * SharedPreferences and a Gson fetched from providers on each get(). A null from the module
 * becomes a NullPointerException.
 */
package via.rider.features.poi.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.features.poi.repository.PlaceTypeSharedPrefsCache;

public final class PoiLocalRepositoryFactory implements Factory<PlaceTypeSharedPrefsCache> {
  private final PoiDiModule module;

  private final Provider<SharedPreferences> mSettingsProvider;

  private final Provider<Gson> mGsonProvider;

  public PoiLocalRepositoryFactory(PoiDiModule module,
      Provider<SharedPreferences> mSettingsProvider, Provider<Gson> mGsonProvider) {
    this.module = module;
    this.mSettingsProvider = mSettingsProvider;
    this.mGsonProvider = mGsonProvider;
  }

  @Override
  public PlaceTypeSharedPrefsCache get() {
    return providePoiLocalCache(module, mSettingsProvider.get(), mGsonProvider.get());
  }

  /**
   * Callers with ready values can use this directly. get() routes through here too, so the null
   * check applies on both paths.
   */
  public static PlaceTypeSharedPrefsCache providePoiLocalCache(PoiDiModule instance,
      SharedPreferences mSettings, Gson mGson) {
    return Preconditions.checkNotNullFromProvides(instance.providePoiLocalCache(mSettings, mGson));
  }
}
