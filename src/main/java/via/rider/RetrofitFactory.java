/*
 * Builds the Retrofit instance from an OkHttpClient, an ObjectMapper and the SettingsManager via
 * NetworkModule2; each API factory in this package takes a Retrofit to create its API. A null
 * result throws NullPointerException.
 */
package via.rider;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import via.rider.managers.SettingsManager;

public final class RetrofitFactory {
  public static Retrofit provideRetrofit(NetworkModule2 networkModule2, OkHttpClient okHttpClient,
      ObjectMapper objectMapper, SettingsManager settingsManager) {
    return Preconditions.checkNotNullFromProvides(networkModule2.provideRetrofit(okHttpClient, objectMapper, settingsManager));
  }
}
