package via.rider.features.payments.usecase

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlin.jvm.JvmStatic
import via.rider.RiderApplication

/**
 * Hilt entry point for accessing [CountryCodeProvider] outside of injected classes.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CountryProviderEntryPoint {
    fun getCountryProvider(): CountryCodeProvider

    companion object {
        /**
         * Factory method for accessing CountryCodeProvider from a Context.
         */
        @JvmStatic
        fun fromContext(context: Context = RiderApplication.getInstance()): CountryCodeProvider {
            // This lets code outside injection, including Java callers through @JvmStatic, reach
            // the singleton binding. The context must reach the Hilt application and defaults to
            // the application instance.
            return EntryPoints.get(
                context,
                CountryProviderEntryPoint::class.java,
            ).getCountryProvider()
        }
    }
}
