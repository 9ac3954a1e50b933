/*
 * Static provider that builds a Retrofit instance from an OkHttpClient, a Jackson ObjectMapper and
 * the SettingsManager by delegating to AuthModule.Providers, rejecting a null result.
 */
package via.rider.features.authentication.jwt.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import via.rider.managers.SettingsManager;

public final class RetrofitProvider {
  public static Retrofit provideRetrofit(OkHttpClient okHttpClient, ObjectMapper objectMapper,
      SettingsManager settingsManager) {
    return Preconditions.checkNotNullFromProvides(AuthModule.Providers.provideRetrofit(okHttpClient, objectMapper, settingsManager));
  }
}
