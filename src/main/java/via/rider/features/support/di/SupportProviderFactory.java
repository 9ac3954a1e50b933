/*
 * Builds a SupportService by passing the activity, the application, the support email and log
 * compression use cases, the authentication checker and the rider id resolver to
 * SupportModule.provideSupportViewModel. It returns the module's result only after a not-null
 * check.
 */
package via.rider.features.support.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.RiderApplication;
import via.rider.features.authentication.domain.RiderIdResolver;
import via.rider.features.authentication.domain.UserAuthenticationChecker;
import via.rider.features.support.CompressLogsUseCase;
import via.rider.features.support.GetSupportEmailUseCase;
import via.rider.features.support.SupportService;

public final class SupportProviderFactory {
  public static SupportService get(SupportModule supportModule, Activity supportActivity,
      RiderApplication application, GetSupportEmailUseCase getSupportEmailUseCase,
      CompressLogsUseCase compressLogsUseCase, UserAuthenticationChecker userAuthenticationChecker,
      RiderIdResolver riderIdResolver) {
    // checkNotNullFromProvides throws a NullPointerException if provideSupportViewModel returns
    // null, so callers do not receive null from this method.
    return Preconditions.checkNotNullFromProvides(supportModule.provideSupportViewModel(supportActivity, application, getSupportEmailUseCase, compressLogsUseCase, userAuthenticationChecker, riderIdResolver));
  }
}
