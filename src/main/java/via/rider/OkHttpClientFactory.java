/*
 * Assembles the OkHttpClient by passing nine interceptors and a JwtAuthenticator to
 * NetworkModule2.provideOkHttpClient. That module method alone decides how they are attached and
 * in what order they run.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import via.rider.features.authentication.jwt.data.network.JwtAuthenticator;
import via.rider.features.authentication.jwt.data.network.JwtAuthInterceptor;
import via.rider.frontend.interceptors.HeadersInterceptor;
import via.rider.frontend.interceptors.NewErrorInterceptor;
import via.rider.frontend.interceptors.LoggingInterceptor;
import via.rider.frontend.interceptors.LegacySuccessInterceptor;
import via.rider.frontend.interceptors.SecurityHeadersInterceptor;
import via.rider.frontend.interceptors.WhoAmIPostInterceptor;
import via.rider.frontend.interceptors.mock.MockScenarioInterceptor;

public final class OkHttpClientFactory {
  /**
   * Arguments are forwarded in the order declared. The bare Interceptor parameter has the type
   * ModuleInterceptorFactory supplies from DebugProvidersModule, and the other eight are concrete
   * interceptor classes. RetrofitFactory takes the resulting client type. A null return throws
   * NullPointerException.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule2 networkModule2, HeadersInterceptor baseHeadersInterceptor,
      WhoAmIPostInterceptor sessionInterceptor, LoggingInterceptor requestInterceptor, JwtAuthInterceptor jwtHeaderInterceptor,
      SecurityHeadersInterceptor securityHeadersInterceptor, NewErrorInterceptor newErrorInterceptor,
      LegacySuccessInterceptor responseInterceptor, Interceptor interceptor, MockScenarioInterceptor mockInterceptor, JwtAuthenticator jwtAuthenticator) {
    return Preconditions.checkNotNullFromProvides(networkModule2.provideOkHttpClient(baseHeadersInterceptor, sessionInterceptor, requestInterceptor, jwtHeaderInterceptor, securityHeadersInterceptor, newErrorInterceptor, responseInterceptor, interceptor, mockInterceptor, jwtAuthenticator));
  }
}
