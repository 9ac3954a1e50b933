/*
 * Builds the ride history data source by passing the app context, history API, sub-service
 * repository and authentication checker into a RideHistoryRepository. It returns that repository
 * typed as the RideHistoryListUseCase interface, so callers depend only on that type.
 */
package via.rider.features.history

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import via.rider.features.authentication.domain.UserAuthenticationChecker
import via.rider.features.history.list.data.RideHistoryRepository
import via.rider.features.history.list.domain.RideHistoryListUseCase
import via.rider.features.history.networking.RideHistoryApi
import via.rider.features.subservices.repository.SubServiceRepository

@StabilityInferred(parameters = 1)
class RideHistoryRepositoryFactory {
    fun createRideHistoryRepository(
        appContext: Application,
        rideHistoryApi: RideHistoryApi,
        subServiceRepository: SubServiceRepository,
        isUserAuthenticatedUseCase: UserAuthenticationChecker,
    ): RideHistoryListUseCase = RideHistoryRepository(
        appContext,
        rideHistoryApi,
        subServiceRepository,
        isUserAuthenticatedUseCase,
    )
}
