/*
 * Factory methods that wire account dependencies: the Retrofit API, the account manager, the
 * delete-account repository and the logout status holder. The module keeps no state, so each call
 * builds a new object and callers must share instances themselves.
 */
package via.rider.account

import android.content.Context

import retrofit2.Retrofit

import via.rider.account.data_manager.AccountDataManager
import via.rider.account.data_manager.AccountManagerImpl
import via.rider.account.data_manager.LogoutStatusHolder
import via.rider.account.network.AccountApi
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.features.delete_account.repository.DeleteAccountRepository
import via.rider.features.heartbeat.HeartBeatInfoRepository
import via.rider.util.ClientUtil

class AccountModule {

    fun createAccountApi(retrofit: Retrofit): AccountApi {
        // Retrofit builds an implementation of the AccountApi interface from the given instance's
        // configuration.
        return retrofit.create(AccountApi::class.java);
    }

    fun createAccountManager(
        appContext: Context,
        cityManager: CityManager,
        clientUtil: ClientUtil,
        heartbeatInfoRepository: HeartBeatInfoRepository
    ): AccountDataManager {
        return AccountManagerImpl(appContext, cityManager, clientUtil, heartbeatInfoRepository)
    }

    fun createDeleteAccountRepository(
        accountRepository: AccountCredentialsRepository,
        cityManager: CityManager,
        clientUtil: ClientUtil,
        accountManager: AccountDataManager,
        isUserJwtAuthenticatedUseCase: JwtSessionChecker
    ): DeleteAccountRepository {

        // The JWT checker is passed second, not last, to match the constructor's order.
        return DeleteAccountRepository(
            accountRepository,
            isUserJwtAuthenticatedUseCase,
            cityManager,
            clientUtil,
            accountManager,
        )
    }

    fun createAccountDataStore(): LogoutStatusHolder {
        // A new holder per call: components that share logout status must be given one instance.
        return LogoutStatusHolder()
    }
}
