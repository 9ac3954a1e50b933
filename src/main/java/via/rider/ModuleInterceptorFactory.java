/*
 * Supplies DebugProvidersModule's Interceptor, the same type as OkHttpClientFactory's unqualified
 * interceptor parameter; a null result throws NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class ModuleInterceptorFactory {
  public static Interceptor provideInterceptor(DebugProvidersModule debugProvidersModule) {
    return Preconditions.checkNotNullFromProvides(debugProvidersModule.provideDebugInterceptor());
  }
}
