package via.rider.features.upcomingrides

import java.text.DateFormat
import java.util.Date
import via.rider.features.trip_details.model.TripRouteEndLegUIModel
import via.rider.features.trip_details.model.TripRouteLegItem
import via.rider.features.upcomingrides.data.network.model.JourneyStop
import via.rider.features.upcomingrides.data.network.model.RideJourney

/**
 * Turns an upcoming journey into the route rows its upcoming ride card shows: for each Via leg its
 * pickup and its dropoff, in leg order, each with its time (the estimate when known, else the
 * requested time). Stops without an address are left out.
 */
class UpcomingRideToTripRouteMapper {

    fun toTripRoutes(journey: RideJourney): List<TripRouteLegItem> =
        journey.legs.orEmpty()
            .mapNotNull { it.viaRideData }
            .flatMap { listOfNotNull(it.pickup, it.dropoff) }
            .mapNotNull { toRouteLeg(it) }

    private fun toRouteLeg(stop: JourneyStop): TripRouteLegItem? {
        val address = stop.address?.takeIf { it.isNotBlank() } ?: return null
        return TripRouteEndLegUIModel(
            text = address,
            time = (stop.estimatedTime ?: stop.requestedTime)?.let { formatTime(it) },
        )
    }

    private fun formatTime(date: Date): String =
        DateFormat.getTimeInstance(DateFormat.SHORT).format(date)
}
