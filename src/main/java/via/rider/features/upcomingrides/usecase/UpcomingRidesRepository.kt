/*
 * Keeps the most recently fetched upcoming rides in a state flow and publishes them combined with
 * the multi-leg ride ids. Rides whose legs reference any of those ids are filtered out. The flow
 * emits an empty list until invalidateUpcomingRides stores a fetch result. Fetches retry after any
 * exception, and the state becomes an empty list once retries are exhausted.
 */
package via.rider.features.upcomingrides.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import via.rider.activities.multileg.MultiLegRepository
import via.rider.features.recaptcha.runWithRetryFromStart
import via.rider.features.upcomingrides.data.network.model.RideJourney
import via.rider.infra.logging.ViaLogger

class UpcomingRidesRepository(
    private val getUpcomingRideUseCase: GetUpcomingRideUseCase,
    private val multiLegRepository: MultiLegRepository
) {

    private val upcomingRidesState = MutableStateFlow<List<RideJourney>>(emptyList())

    /**
     * Re-filters and emits again whenever either the stored rides or the multi-leg id list
     * changes.
     */
    val upcomingRidesFlow: Flow<List<RideJourney>> = combine(
        upcomingRidesState,
        multiLegRepository.getMultiLegRideIds()
    ) {rides: List<RideJourney>, rideIds: List<Long> ->
        filterRidesByIds(rides, rideIds)
    }

    suspend fun invalidateUpcomingRides() {
        upcomingRidesState.value = runWithRetryFromStart(
            operation = {
                getUpcomingRideUseCase().getOrThrow()
            },
            operationName = "Get upcoming rides",
            onMaxRetriesReached = { _: Exception, _: Int -> emptyList() },
            shouldRetry = { true },
            logger = logger
        )
    }

    // Keeps only rides that have legs, none of which match one of the given ride ids.
    private fun filterRidesByIds(
        rides: List<RideJourney>,
        rideIds: List<Long>
    ): List<RideJourney> {
        // With no ids, rides without legs are kept too; they are dropped only once some id exists.
        if (rideIds.isEmpty()) {
            return rides
        }

        return rides.filter { ride ->
            val legs = ride.legs.orEmpty()
            if (legs.isEmpty()) return@filter false

            // A leg matches on either its request id or its ride id; strings that fail to parse as
            // Long become null and never match.
            legs.none { leg ->
                leg.viaRideData?.requestId?.toLongOrNull() in rideIds ||
                    leg.rideId?.toLongOrNull() in rideIds
            }
        }
    }

    companion object {
        private val logger = ViaLogger.getLogger(UpcomingRidesRepository::class.java)
    }
}
