/*
 * Factory methods that build support-feature objects from supplied dependencies, making a new
 * instance on every call. The use cases built here are passed into the SupportService factory
 * along with the authentication checker and the rider id resolver. Callers therefore call the
 * use-case providers first and pass in their results.
 */
package via.rider.features.support.di

import android.app.Activity
import android.app.Application
import via.rider.RiderApplication
import via.rider.features.authentication.domain.RiderIdResolver
import via.rider.features.authentication.domain.UserAuthenticationChecker
import via.rider.features.support.CompressLogsUseCase
import via.rider.features.support.GetSupportEmailUseCase
import via.rider.features.support.SupportService
import via.rider.repository.LocalRiderConfigurationRepository

class SupportModule {

    fun provideCompressLogsUseCase(application: Application): CompressLogsUseCase {
        return CompressLogsUseCase(application)
    }

    fun provideGetSupportEmailUseCase(localRiderConfigurationRepository: LocalRiderConfigurationRepository): GetSupportEmailUseCase {
        return GetSupportEmailUseCase(localRiderConfigurationRepository)
    }

    /**
     * Returns a SupportService and passes the arguments through in the order they are declared.
     */
    fun provideSupportViewModel(
        activity: Activity,
        viaRiderApplication: RiderApplication,
        getSupportEmailUseCase: GetSupportEmailUseCase,
        compressLogsUseCase: CompressLogsUseCase,
        isUserAuthenticatedUseCase: UserAuthenticationChecker,
        getUserIdUseCase: RiderIdResolver
    ): SupportService {
        return SupportService(
            activity,
            viaRiderApplication,
            getSupportEmailUseCase,
            compressLogsUseCase,
            isUserAuthenticatedUseCase,
            getUserIdUseCase
        )
    }
}
