/*
 * Supplies a LoadingAnnouncer to the Dagger graph. On each get it takes the RiderApplication from
 * its provider and passes it to the module's provideAccessibilityInteractor.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.common.accessibility.interactors.LoadingAnnouncer;

public final class AccessibilityInteractorFactory implements Factory<LoadingAnnouncer> {
  private final AppModule module;

  private final Provider<RiderApplication> appProvider;

  public AccessibilityInteractorFactory(AppModule module,
      Provider<RiderApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public LoadingAnnouncer get() {
    return provideAccessibilityInteractor(module, appProvider.get());
  }

  public static LoadingAnnouncer provideAccessibilityInteractor(AppModule instance,
      RiderApplication app) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of get never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAccessibilityInteractor(app));
  }
}
