/*
 * Provides the local force-update repository, which the given module builds from the
 * RiderApplication; a null from the module becomes a NullPointerException at provision time.
 */
package via.rider.features.force_update.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.RiderApplication;
import via.rider.features.force_update.repository.ForceUpdateLocalRepository;

public final class ForceUpdateRepositoryFactory {
  public static ForceUpdateLocalRepository provideForceUpdateRepository(
      ForceUpdateModule forceUpdateModule, RiderApplication context) {
    return Preconditions.checkNotNullFromProvides(forceUpdateModule.provideForceUpdateRepository(context));
  }
}
