/*
 * Exposes the singleton-scoped RiderConsentStatusRepository from the Hilt graph to callers that
 * look it up through get instead of receiving it by constructor injection.
 */
package via.rider.repository

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import via.rider.RiderApplication

@EntryPoint
@InstallIn(SingletonComponent::class)
interface RiderConsentStatusRepositoryEntrypoint {
    val riderConsentStatusRepository: RiderConsentStatusRepository
    companion object {
        /**
         * With no argument, the application instance serves as the context for the entry-point
         * lookup.
         */
        @JvmStatic
        @JvmOverloads
        fun get(context: Context = RiderApplication.getInstance()): RiderConsentStatusRepository =
            EntryPoints.get(context, RiderConsentStatusRepositoryEntrypoint::class.java)
                .riderConsentStatusRepository
    }
}
