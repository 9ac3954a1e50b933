package via.rider.features.consent_manager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication
import via.rider.RiderPreferences
import via.rider.account.data_manager.AccountDataManager
import via.rider.repository.RiderConsentStatusRepository
import javax.inject.Singleton

/**
 * Provides the rider's consent status repository (see [RiderConsentStatusRepositoryFactory]).
 */
@Module
@InstallIn(SingletonComponent::class)
class ConsentManagerModule {

    /**
     * The repository reads the consent map from the account data; it keeps its own preferences
     * file next to [preferences], on the application context.
     */
    @Provides
    @Singleton
    fun provideRiderConsentStatusRepository(preferences: RiderPreferences): RiderConsentStatusRepository =
        RiderConsentStatusRepository(RiderApplication.getInstance(), AccountDataManager.getInstance())
}
