package via.rider.features.authentication.domain

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication

/**
 * Provider entry point for accessing [RiderIdResolver] in Java code.
 * Uses Hilt's EntryPoints to retrieve the [RiderIdResolver] instance.
 *
 * This allows Java code to access Kotlin use cases that use constructor injection.
 *
 * Usage in Java:
 * ```
 * RiderIdResolver riderIdResolver = RiderIdResolverProvider.get();
 * String riderId = riderIdResolver.resolveRiderId();
 * ```
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface RiderIdResolverProvider {

    /**
     * Hilt implements this accessor on the singleton component, returning the RiderIdResolver
     * binding from there.
     */
    fun getRiderIdResolver(): RiderIdResolver

    companion object {
        @JvmStatic
        fun get(): RiderIdResolver = get(RiderApplication.getInstance())

        @JvmStatic
        fun get(
            context: Context = RiderApplication.getInstance()
        ): RiderIdResolver =
            EntryPoints.get(
                context,
                RiderIdResolverProvider::class.java
            ).getRiderIdResolver()
    }
}
