/*
 * Creates the IsInLogoutFlowRepository from an Android Context via
 * AppModule.provideIsInLogoutFlowRepository; checkNotNullFromProvides throws NullPointerException
 * if the module returns null.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.repository.IsInLogoutFlowRepository;

public final class IsInLogoutFlowRepositoryFactory {
  public static IsInLogoutFlowRepository provideIsInLogoutFlowRepository(AppModule appModule,
      Context context) {
    return Preconditions.checkNotNullFromProvides(appModule.provideIsInLogoutFlowRepository(context));
  }
}
