/*
 * Returns the ExceptionHandlerWrapper made by AppModule.provideExceptionHandler, which takes no
 * inputs; a null result throws NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.infra.exception.ExceptionHandlerWrapper;

public final class ExceptionHandlerWrapperFactory {
  public static ExceptionHandlerWrapper provideExceptionHandlerWrapper(AppModule appModule) {
    return Preconditions.checkNotNullFromProvides(appModule.provideExceptionHandler());
  }
}
