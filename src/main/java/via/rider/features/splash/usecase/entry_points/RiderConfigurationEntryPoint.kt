/*
 * Lets code built outside constructor injection get the rider-configuration use case from the
 * application-wide singleton component.
 */
package via.rider.features.splash.usecase.entry_points

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication
import via.rider.features.common.usecase.GetRiderConfigurationUseCase

@EntryPoint
@InstallIn(SingletonComponent::class)
interface RiderConfigurationEntryPoint {
    companion object {
        /**
         * Without an argument, the context is the application instance, so callers need no context
         * of their own.
         */
        fun getEntryPoint(context: Context = RiderApplication.getInstance()): RiderConfigurationEntryPoint {
            return EntryPointAccessors.fromApplication(context, RiderConfigurationEntryPoint::class.java)
        }
    }

    fun getRiderConfigurationUseCase(): GetRiderConfigurationUseCase
}
