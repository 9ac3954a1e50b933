/*
 * Lets code that Hilt does not construct, such as workers, get the account-fetching use case from
 * the application-wide singleton component.
 */
package via.rider.features.splash.usecase.entry_points

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication
import via.rider.features.splash.usecase.GetAndCacheAccountUseCase

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AccountUseCaseEntryPoint {
    companion object {
        /**
         * The context defaults to the application instance, so callers need not pass one;
         * fromApplication resolves the graph from the application behind any given context.
         */
        fun getEntryPoint(context: Context = RiderApplication.getInstance()): AccountUseCaseEntryPoint {
            return EntryPointAccessors.fromApplication(context, AccountUseCaseEntryPoint::class.java)
        }
    }

    fun getAccountUseCase(): GetAndCacheAccountUseCase
}
