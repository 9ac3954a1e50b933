/*
 * Builds the FeatureTogglesCache from SharedPreferences and Gson via
 * AppModule.provideFeatureTogglesCache. Which SharedPreferences instance arrives is settled by the
 * binding setup, not here. A null result throws NullPointerException.
 */
package via.rider;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.splash.usecase.cache.FeatureTogglesCache;

public final class SplashCacheRepositoryFactory {
  public static FeatureTogglesCache provideSplashCacheRepository(AppModule appModule,
      SharedPreferences sharedPreferences, Gson gson) {
    return Preconditions.checkNotNullFromProvides(appModule.provideFeatureTogglesCache(sharedPreferences, gson));
  }
}
