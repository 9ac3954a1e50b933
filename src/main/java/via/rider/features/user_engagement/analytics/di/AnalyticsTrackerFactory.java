/*
 * Obtains the AnalyticsFacade from AnalyticsModule.provideAnalyticsTracker, which receives the
 * InitAnalyticsManagerUseCase. If the module returns null, checkNotNullFromProvides throws instead
 * of returning it.
 */
package via.rider.features.user_engagement.analytics.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.analytics.tracker.base.AnalyticsFacade;
import via.rider.analytics.usecase.InitAnalyticsManagerUseCase;

public final class AnalyticsTrackerFactory {
  public static AnalyticsFacade get(AnalyticsModule analyticsModule,
      InitAnalyticsManagerUseCase initAnalyticsManagerUseCase) {
    return Preconditions.checkNotNullFromProvides(analyticsModule.provideAnalyticsTracker(initAnalyticsManagerUseCase));
  }
}
