/*
 * Supplies an AnalyticsSessionState from the module's provideUserEngagementAnalytics, which takes
 * no arguments. No instance is kept, so each get asks the module again.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.user_engagement.analytics.AnalyticsSessionState;

public final class UserEngagementAnalyticsFactory implements Factory<AnalyticsSessionState> {
  private final AppModule module;

  public UserEngagementAnalyticsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsSessionState get() {
    return provideUserEngagementAnalytics(module);
  }

  public static AnalyticsSessionState provideUserEngagementAnalytics(AppModule instance) {
    // A null result throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideUserEngagementAnalytics());
  }
}
