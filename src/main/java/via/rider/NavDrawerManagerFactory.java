/*
 * Returns the NavDrawerManager built by AppModule.provideNavDrawerManager with no inputs; a null
 * result throws NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.navigation_drawer.NavDrawerManager;

public final class NavDrawerManagerFactory {
  public static NavDrawerManager provideNavDrawerManager(AppModule appModule) {
    return Preconditions.checkNotNullFromProvides(appModule.provideNavDrawerManager());
  }
}
