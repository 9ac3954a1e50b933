package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import via.rider.features.authentication.jwt.data.network.JwtAuthenticator;
import via.rider.features.authentication.jwt.data.network.JwtHeaderInterceptor;
import via.rider.frontend.interceptors.BaseHeadersInterceptor;
import via.rider.frontend.interceptors.NewErrorInterceptor;
import via.rider.frontend.interceptors.RequestInterceptor;
import via.rider.frontend.interceptors.ResponseInterceptor;
import via.rider.frontend.interceptors.SecurityHeadersInterceptor;
import via.rider.frontend.interceptors.SessionInterceptor;
import via.rider.frontend.interceptors.mock.MockInterceptor;

/**
 * Builds the OkHttpClient from eight named interceptor classes, one bare okhttp Interceptor and a
 * JwtAuthenticator passed apart from them.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  public static OkHttpClient provideOkHttpClient(NetworkModule2 networkModule2, BaseHeadersInterceptor baseHeadersInterceptor,
      SessionInterceptor sessionInterceptor, RequestInterceptor requestInterceptor, JwtHeaderInterceptor jwtHeaderInterceptor,
      SecurityHeadersInterceptor securityHeadersInterceptor, NewErrorInterceptor newErrorInterceptor,
      ResponseInterceptor responseInterceptor, Interceptor interceptor, MockInterceptor mockInterceptor, JwtAuthenticator jwtAuthenticator) {
    // ModuleInterceptorFactory yields the bare Interceptor type from DebugProvidersModule. The
    // order in which the interceptors apply is left to the module.
    return Preconditions.checkNotNullFromProvides(networkModule2.provideOkHttpClient(baseHeadersInterceptor, sessionInterceptor, requestInterceptor, jwtHeaderInterceptor, securityHeadersInterceptor, newErrorInterceptor, responseInterceptor, interceptor, mockInterceptor, jwtAuthenticator));
  }
}
