/*
 * Provides a RiderConfigCache from the module's provideSplashEntryCache, using SharedPreferences
 * and Gson resolved from providers at each get. It needs no Context, unlike
 * SplashCacheReaderFactory, which takes the same two inputs plus a Context.
 */
package via.rider;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.features.splash.usecase.cache.RiderConfigCache;

public final class SplashCacheWriterFactory implements Factory<RiderConfigCache> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public SplashCacheWriterFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RiderConfigCache get() {
    // The preferences are looked up before Gson, matching the module's parameter order.
    return provideSplashCacheWriter(module, sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static RiderConfigCache provideSplashCacheWriter(AppModule instance,
      SharedPreferences sharedPreferences, Gson gson) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSplashEntryCache(sharedPreferences, gson));
  }
}
