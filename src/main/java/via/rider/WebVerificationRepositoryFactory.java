/*
 * Creates the WebVerificationRepository from an Android Context via
 * AppModule.provideWebVerificationRepository; checkNotNullFromProvides throws NullPointerException
 * on a null result.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.web_verification.repository.WebVerificationRepository;

public final class WebVerificationRepositoryFactory {
  public static WebVerificationRepository provideWebVerificationRepository(AppModule appModule, Context context) {
    return Preconditions.checkNotNullFromProvides(appModule.provideWebVerificationRepository(context));
  }
}
