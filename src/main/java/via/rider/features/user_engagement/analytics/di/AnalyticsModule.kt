/*
 * Hilt module in the singleton component that builds the analytics tracker from the manager
 * created by InitAnalyticsManagerUseCase. It also builds a consent manager seeded from the
 * account's stored rider consent.
 */
package via.rider.features.user_engagement.analytics.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.RiderApplication
import via.rider.account.data_manager.AccountDataManager
import via.rider.analytics.usecase.ConsentManagerFactory
import via.rider.analytics.usecase.InitAnalyticsManagerUseCase
import via.sdk.consentmanager.ConsentManager

@Module
@InstallIn(SingletonComponent::class)
class AnalyticsModule {

    /**
     * Not scoped, so each injection builds a new facade and calls createAnalyticsManager again.
     */
    @Provides
    fun provideAnalyticsTracker(
        initAnalyticsManagerUseCase: InitAnalyticsManagerUseCase
    ): AnalyticsFacade = AnalyticsFacade(
        analyticsManager =
            initAnalyticsManagerUseCase.createAnalyticsManager()
    )

    @Provides
    fun provideConsentManager(
        app: RiderApplication,
        accountManager: AccountDataManager
    ): ConsentManager {
        // Consent flags are copied into a new HashMap. When there is no account data or no
        // riderConsent, the flag stays null and is passed on as null.
        val consentFlag = accountManager.getData().value?.riderConsent?.let { HashMap(it) }
        return ConsentManagerFactory(
            app.packageName,
            consentFlag
        ).createConsentManager(app)
    }
}
