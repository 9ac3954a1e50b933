/*
 * Provides a CityCache built by the module's provideCityCache from SharedPreferences, a Gson
 * instance and a Context. All three are held as providers and resolved only when get runs, in that
 * order, and are then passed unchanged to the static method.
 */
package via.rider;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.features.splash.usecase.cache.CityCache;

public final class SplashCacheReaderFactory implements Factory<CityCache> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  public SplashCacheReaderFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CityCache get() {
    // If any provider lookup throws, the later ones are skipped and the module is not called.
    return provideSplashCacheReader(module, sharedPreferencesProvider.get(), gsonProvider.get(), contextProvider.get());
  }

  public static CityCache provideSplashCacheReader(AppModule instance,
      SharedPreferences sharedPreferences, Gson gson, Context context) {
    // Throws NullPointerException if the module returns null, so a CityCache is always returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCityCache(sharedPreferences, gson, context));
  }
}
