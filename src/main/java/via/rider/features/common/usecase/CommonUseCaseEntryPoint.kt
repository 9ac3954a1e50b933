/*
 * Hilt entry point that hands the rider configuration and cross-platform app id use cases to code
 * outside injection, resolved from the application's singleton component.
 */
package via.rider.features.common.usecase

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication

@EntryPoint
@InstallIn(SingletonComponent::class)
interface CommonUseCaseEntryPoint {
    fun getRiderConfigurationUseCase(): GetRiderConfigurationUseCase
    fun getCrossPlatformAppIdUseCase(): GetCrossPlatformAppIdUseCase

    companion object {
        @JvmStatic
        @JvmOverloads
        fun get(context: Context = RiderApplication.getInstance()): CommonUseCaseEntryPoint {
            // Resolves through the context's application, so any context gives the same component.
            return EntryPointAccessors.fromApplication(context, CommonUseCaseEntryPoint::class.java)
        }
    }
}
