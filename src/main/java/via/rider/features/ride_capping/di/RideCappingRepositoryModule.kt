/*
 * Supplies the ride-capping repository by building a RideCappingRepositoryImpl from the
 * application context and the rider id resolver.
 */
package via.rider.features.ride_capping.di

import via.rider.RiderApplication
import via.rider.features.authentication.domain.RiderIdResolver
import via.rider.features.ride_capping.repository.RideCappingRepository
import via.rider.features.ride_capping.repository.RideCappingRepositoryImpl

class RideCappingRepositoryModule {

    fun provideRideCappingRepository(
        application: RiderApplication,
        getUserIdUseCase: RiderIdResolver
    ): RideCappingRepository {
        // The application is passed as the context, so the repository does not hold a
        // shorter-lived context.
        return RideCappingRepositoryImpl(
            context = application,
            getUserIdUseCase = getUserIdUseCase
        )
    }
}
