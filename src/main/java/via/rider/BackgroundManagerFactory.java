/*
 * Obtains the AppForegroundTracker from AppModule, passing it the AnalyticsFacade;
 * HeartbeatServiceFactory takes this tracker type as an input. A null result throws
 * NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.analytics.tracker.base.AnalyticsFacade;
import via.rider.background.manager.AppForegroundTracker;

public final class BackgroundManagerFactory {
  public static AppForegroundTracker provideBackgroundManager(AppModule appModule, AnalyticsFacade analyticsFacade) {
    return Preconditions.checkNotNullFromProvides(appModule.provideBackgroundManager(analyticsFacade));
  }
}
