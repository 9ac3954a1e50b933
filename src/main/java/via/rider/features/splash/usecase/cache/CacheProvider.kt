/*
 * Lets code that is not injected by Hilt, but has an application Context, reach the
 * singleton-scoped RiderConfigCache through a Hilt entry point.
 */
package via.rider.features.splash.usecase.cache

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface CacheProvider {
    /**
     * Provides the RiderConfigCache.
     */
    val riderConfig: RiderConfigCache

    companion object {
        /**
         * Exposed as a static method so Java callers need no companion reference.
         */
        @JvmStatic
        fun provideRiderConfigCache(appContext: Context): RiderConfigCache =
            EntryPoints
                .get(
                    appContext,
                    CacheProvider::class.java,
                ).riderConfig
    }
}
