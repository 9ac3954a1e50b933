/*
 * Supplies the ShareConfigurationRepository that AppModule builds from the given context,
 * rejecting a null result from the module with an exception.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.repository.ShareConfigurationRepository;

public final class ShareConfigurationRepositoryFactory {
  public static ShareConfigurationRepository provideShareConfigurationRepository(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideShareConfigurationRepository(context));
  }
}
