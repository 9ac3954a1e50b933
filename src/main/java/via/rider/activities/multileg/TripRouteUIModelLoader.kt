/*
 * Fetches leg details for the active ride through the view model and returns the resulting trip
 * route model. Each response also sets the view model's imLate state and posts the legs on the
 * application event bus. When ride details exist, pickup ETA is applied to the legs first. The
 * scope argument is not used.
 */
package via.rider.activities.multileg

import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import via.rider.RiderApplication
import via.rider.eventbus.event.RouteDisplayEvent
import via.rider.features.trip_details.model.TripRouteUIModel
import via.rider.frontend.entity.ride.RideDetails
import via.rider.frontend.entity.ride.RideStatus
import via.rider.frontend.response.LegDetailsResponse

/** Loads the trip route UI model for the current ride; each leg-details response
 *  updates the view model's state and posts a RouteDisplayEvent. */
internal class TripRouteUIModelLoader(
    private val currentRideDetails: RideDetails?,
    private val model: TripDetailsViewModel,
    private val rideStatus: RideStatus,
    private val currentActiveRideId: Long?,
    private val proposalId: String?,
    private val shouldShowViaLegArc: Boolean
) : suspend (CoroutineScope) -> TripRouteUIModel {

    override suspend fun invoke(scope: CoroutineScope): TripRouteUIModel {
        // Passengers are null when there are no ride details or no ride info, and fetchLegsFor
        // then receives null.
        val passengers = currentRideDetails?.rideInfo?.passengers
        return TripDetailsViewModel.fetchLegsFor(
            model = model,
            rideStatus = rideStatus,
            id = currentActiveRideId,
            shouldForceRefresh = false,
            onResponse = { legDetailsResponse ->
                handleLegDetails(
                    model, currentRideDetails, shouldShowViaLegArc, legDetailsResponse
                )
            },
            proposalId = proposalId,
            passengers = passengers
        )
    }

    private fun handleLegDetails(
        model: TripDetailsViewModel,
        details: RideDetails?,
        shouldShowViaLegArc: Boolean,
        response: LegDetailsResponse
    ) {
        // The imLate state is set before the legs are checked, so it updates even when the
        // response carries no legs.
        TripDetailsViewModel.imLateStateOf(model).value = TripDetailsViewModel.imLateMapperOf(model).fromLegDetails(response)
        // When legs are null, no RouteDisplayEvent is posted.
        response.legs?.let { legs ->
            val finalLegs = details?.let {
                // Applied only when ride details are present, and otherwise the raw legs are
                // posted.
                TripDetailsViewModel.applyPickupEtaFor(
                    model, legs, it
                )
            } ?: legs
            // The legs are wrapped in a read-only view before posting, so subscribers cannot
            // modify them through the event.
            RiderApplication.getInstance().eventBus.post(
                RouteDisplayEvent(
                    true, Collections.unmodifiableList(finalLegs), shouldShowViaLegArc
                )
            )
        }
    }
}
