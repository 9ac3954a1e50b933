package via.rider.features.history.list.domain

import java.io.Serializable
import via.rider.features.history.networking.RideHistoryRideDetails

/** What the ride details screen shows: the list row and the ride's full details. */
data class RideHistoryDetailsEntity(
    val rideHistoryPaymentEntity: RideHistoryPaymentEntity,
    val rideDetails: RideHistoryRideDetails,
) : Serializable
