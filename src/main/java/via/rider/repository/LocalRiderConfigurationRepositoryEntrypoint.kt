/*
 * Hilt entry point that lets code outside injection fetch the LocalRiderConfigurationRepository
 * bound in the singleton component.
 */
package via.rider.repository

import android.content.Context

import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import kotlin.jvm.JvmStatic

import via.rider.RiderApplication

@EntryPoint
@InstallIn(SingletonComponent::class)
interface LocalRiderConfigurationRepositoryEntrypoint {
    fun getLocalRiderConfigurationRepository(): LocalRiderConfigurationRepository

    companion object {
        /**
         * JvmOverloads also gives Java a no-argument get that uses the application instance.
         * EntryPoints.get finds the singleton component from the given context.
         */
        @JvmStatic
        @JvmOverloads
        fun get(context: Context = RiderApplication.getInstance()): LocalRiderConfigurationRepository {
            return EntryPoints.get(context, LocalRiderConfigurationRepositoryEntrypoint::class.java)
                .getLocalRiderConfigurationRepository()
        }
    }
}
