/*
 * Static provider that assembles an OkHttpClient from token refresh, security header, logging and
 * mock scenario interceptors by delegating to AuthModule.Providers.
 */
package via.rider.features.authentication.jwt.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import via.rider.features.authentication.jwt.data.network.TokenRefreshInterceptor;
import via.rider.frontend.interceptors.LoggingInterceptor;
import via.rider.frontend.interceptors.SecurityHeadersInterceptor;
import via.rider.frontend.interceptors.mock.MockScenarioInterceptor;

public final class OkHttpClientProvider {
  public static OkHttpClient provideOkHttpClient(
      TokenRefreshInterceptor tokenRefreshInterceptor,
      SecurityHeadersInterceptor securityHeadersInterceptor,
      LoggingInterceptor loggingInterceptor,
      MockScenarioInterceptor mockScenarioInterceptor) {
    // The four interceptors are passed through unchanged and in this order; a null client from the
    // module raises NullPointerException here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(AuthModule.Providers.provideOkHttpClient(tokenRefreshInterceptor, securityHeadersInterceptor, loggingInterceptor, mockScenarioInterceptor));
  }
}
