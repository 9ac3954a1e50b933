/*
 * Supplies the HttpInterceptor binding by calling the module's provideFrontendInterceptor, which
 * takes no other inputs, and rejects a null result with NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.frontend.interceptors.HttpInterceptor;

public final class InterceptorFactory implements Factory<HttpInterceptor> {
  private final AppModule module;

  public InterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HttpInterceptor get() {
    // Each call asks the module again, because nothing is cached here.
    return provideInterceptor(module);
  }

  public static HttpInterceptor provideInterceptor(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFrontendInterceptor());
  }
}
