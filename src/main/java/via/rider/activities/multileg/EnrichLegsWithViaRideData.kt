package via.rider.activities.multileg

import kotlinx.coroutines.CoroutineScope
import via.rider.features.trip_details.model.TripRouteUIModel
import via.rider.features.trip_details.model.ViaLegItem
import via.rider.frontend.entity.ride.RideDetails
import via.rider.frontend.entity.ride.RideStatus
import via.rider.frontend.entity.ride.RideSupplier

/** Maps the via legs of a trip route that belong to the current ride (or have no
 *  ride id) with the current ride's details, and updates the route's status,
 *  subtitle and ride id. */
internal class EnrichLegsWithViaRideData(
    private val tripRouteUIModel: TripRouteUIModel,
    private val currentRideDetails: RideDetails,
    private val model: TripDetailsViewModel,
    private val rideStatus: RideStatus,
    private val rideSupplier: RideSupplier
) : suspend (CoroutineScope) -> TripRouteUIModel {

    override suspend fun invoke(scope: CoroutineScope): TripRouteUIModel {
        // Only via legs whose ride id matches the current ride, or is null, are remapped; other
        // legs stay unchanged and in order.
        val items = tripRouteUIModel.legs.map { leg ->
            if (leg is ViaLegItem && (currentRideDetails.rideId == leg.rideId || leg.rideId == null)) {
                TripDetailsViewModel.tripRouteMapperOf(model).mapViaLeg(leg, currentRideDetails, rideStatus, rideSupplier)
            } else {
                leg
            }
        }
        // The status, like the subtitle and the remapped legs, comes from the rideStatus parameter.
        val newStatus = rideStatus
        // Keeps the route's existing ride id when the details carry none.
        val newRideId = currentRideDetails.rideId
            ?: tripRouteUIModel.rideId
        val updatedSubtitle = TripDetailsViewModel.tripRouteMapperOf(model).statusSubtitle(rideStatus)
        return tripRouteUIModel.copy(
            legs = items,
            subtitle = updatedSubtitle,
            rideStatus = newStatus,
            rideId = newRideId
        )
    }
}
