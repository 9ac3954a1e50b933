/*
 * Hilt entry point on the singleton component; callers get it with EntryPoints.get on the
 * application context, as the sign-up payment screen does for the credentials repository.
 */
package via.rider.features.settings.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.rider.account.data_manager.AccountDataManager
import via.rider.repository.CredentialsRepository

/**
 * The signed-in user's data for the settings screen.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SettingsUserDataProvider {
    fun getSettingsAccountDataManager(): AccountDataManager
    fun getSettingsCredentialsRepository(): CredentialsRepository
}
