/*
 * Supplies the ConcessionPlusOneResponseManager from AppModule's argument-free provideAppManager,
 * throwing an exception if it returns null.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.managers.ConcessionPlusOneResponseManager;

public final class ParameterlessManagerFactory {
  public static ConcessionPlusOneResponseManager provideManager(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAppManager());
  }
}
