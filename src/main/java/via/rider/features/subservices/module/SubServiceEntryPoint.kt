/*
 * Exposes the sub-service repository and the selection use case from the Hilt singleton component
 * to code that is not injected itself. Callers go through get(), which looks the entry point up on
 * the application instance, so the application must already exist.
 */
package via.rider.features.subservices.module

import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.features.subservices.usecase.GetSelectedSubServiceOrAllSubServices

@EntryPoint
@InstallIn(SingletonComponent::class)
interface SubServiceEntryPoint {

    fun getSubServiceRepository(): SubServiceRepository

    fun getSubServiceSelectionUseCase(): GetSelectedSubServiceOrAllSubServices

    companion object {
        @JvmStatic
        fun get(): SubServiceEntryPoint {
            val appContext = RiderApplication.getInstance()
            return EntryPoints.get(appContext, SubServiceEntryPoint::class.java)
        }
    }
}
