/*
 * Produces a PersonNameFormatter by calling AppModule.provideRiderCommonUtils with Android
 * Resources and the local rider configuration repository; both pass through unchanged, and a null
 * return throws NullPointerException.
 */
package via.rider;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.common.PersonNameFormatter;
import via.rider.repository.LocalRiderConfigurationRepository;

public final class RiderCommonConfigFactory {
  public static PersonNameFormatter provideRiderCommonConfig(AppModule appModule,
      Resources resources,
      LocalRiderConfigurationRepository localRiderConfigurationRepository) {
    return Preconditions.checkNotNullFromProvides(appModule.provideRiderCommonUtils(resources, localRiderConfigurationRepository));
  }
}
