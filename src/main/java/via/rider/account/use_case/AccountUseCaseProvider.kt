/*
 * A Hilt entry point into the singleton component that gives code outside injection the
 * LogOutUseCase. get resolves it from the given context's application context, which by default is
 * the RiderApplication instance.
 */
package via.rider.account.use_case

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication

/**
 * Gives code that is not injected the account use cases.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AccountUseCaseProvider {
    fun getLogOutUseCase(): LogOutUseCase

    companion object {
        @JvmStatic
        fun get(context: Context = RiderApplication.getInstance()): AccountUseCaseProvider =
            EntryPointAccessors.fromApplication(context.applicationContext, AccountUseCaseProvider::class.java)
    }
}
