/*
 * Supplies the DevSettingsRepository from DebugProvidersModule, the same module
 * ModuleInterceptorFactory draws its Interceptor from; a null result throws NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.debug.settings.repository.DevSettingsRepository;

public final class DebugSettingsRepositoryFactory {
  public static DevSettingsRepository provideDebugSettingsRepository(
      DebugProvidersModule debugProvidersModule) {
    return Preconditions.checkNotNullFromProvides(debugProvidersModule.provideDebugSettingsRepository());
  }
}
