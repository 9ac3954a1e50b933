/*
 * Obtains a ConsentManager from AnalyticsModule.provideConsentManager, using the application and
 * the account data manager. It throws NullPointerException if the module returns null rather than
 * returning that null.
 */
package via.rider.features.user_engagement.analytics.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.RiderApplication;
import via.rider.account.data_manager.AccountDataManager;
import via.sdk.consentmanager.ConsentManager;

public final class ConsentManagerFactory {
  public static ConsentManager get(AnalyticsModule analyticsModule,
      RiderApplication riderApplication, AccountDataManager accountDataManager) {
    return Preconditions.checkNotNullFromProvides(analyticsModule.provideConsentManager(riderApplication, accountDataManager));
  }
}
