package via.rider.account.data_manager

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Gives code that is not injected the app's account data manager.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AccountDataProvider {
    fun accountDataManager(): AccountDataManager
}
