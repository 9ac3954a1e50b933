/*
 * A Hilt entry point that lets code without constructor injection obtain a CurrentLocationResolver
 * from the singleton component. get uses the application instance, and getFor uses any given
 * context.
 */
package via.rider.features.location.usecase

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlin.jvm.JvmStatic
import via.rider.RiderApplication

@EntryPoint
@InstallIn(SingletonComponent::class)
interface LocationResolverProvider {
    fun create(): CurrentLocationResolver

    companion object {
        @JvmStatic
        fun get(): CurrentLocationResolver = getFor(RiderApplication.getInstance())

        @JvmStatic
        fun getFor(context: Context): CurrentLocationResolver =
            EntryPoints.get(context, LocationResolverProvider::class.java)
                .create()
    }
}
