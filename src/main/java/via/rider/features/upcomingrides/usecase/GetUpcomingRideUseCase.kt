/*
 * Asks the rides API for journeys from now to 24 hours ahead, then keeps only journeys with a leg
 * whose ride status is BEFOREPICKUP. An exception thrown by the call comes back as a failed Result
 * instead of being thrown.
 */
package via.rider.features.upcomingrides.usecase

import java.time.Instant
import java.time.temporal.ChronoUnit
import via.rider.features.upcomingrides.data.network.UpcomingRidesApi
import via.rider.features.upcomingrides.data.network.model.RideJourney

class GetUpcomingRideUseCase(
    private val upcomingRidesApi: UpcomingRidesApi,
) {
    companion object {
        private const val LOOK_AHEAD_HOURS = 24L
    }

    /**
     * A leg with null viaRideData gives a null status, which never matches, and a journey with
     * null journeyLegs is dropped.
     */
    private val statuses = listOf(
        "BEFOREPICKUP",
    )

    suspend operator fun invoke(): Result<List<RideJourney>> = runCatching {
        val now = Instant.now()
        // Both bounds go out as Instant.toString UTC text, so a start of 10:00Z gives an end of
        // 10:00Z the next day.
        val end = now.plus(LOOK_AHEAD_HOURS, ChronoUnit.HOURS)
        upcomingRidesApi.getRides(
            now.toString(),
            end.toString(),
            listOf("journey"),
            "journey",
            listOf("DROPPEDOFF", "NOSHOW", "UNSUCCESSFUL_DROPOFF"),
        )
    }.map { response ->
        // Keep only journeys with at least one leg in one of the given ride statuses
        response.data.filter { data ->
            data.journeyLegs.orEmpty().any { legs ->
                statuses.contains(legs.viaRideData?.rideStatus)
            }
        }
    }
}
