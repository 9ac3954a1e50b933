/*
 * Creates the LoginEmailRepository from an Android Context via
 * AppModule.provideLoginEmailRepository; a null result throws NullPointerException.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.repository.LoginEmailRepository;

public final class LoginEmailRepositoryFactory {
  public static LoginEmailRepository provideLoginEmailRepository(AppModule appModule,
      Context context) {
    return Preconditions.checkNotNullFromProvides(appModule.provideLoginEmailRepository(context));
  }
}
