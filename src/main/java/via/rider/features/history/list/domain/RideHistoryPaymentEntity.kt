package via.rider.features.history.list.domain

import java.io.Serializable
import via.rider.features.history.networking.RideHistoryRideDetails
import via.rider.features.history.networking.RideHistorySubService
import via.rider.frontend.entity.history.PaymentEventType

/** One row of the ride history list. timestamp is in epoch seconds. */
data class RideHistoryPaymentEntity(
    val id: String?,
    val paymentEventType: PaymentEventType?,
    val timestamp: Double,
    val title: String?,
    val amount: String?,
    val paymentMethodDisplay: String?,
    val isPostRide: Boolean?,
    val isWaived: Boolean?,
    val isFailed: Boolean?,
    val subService: RideHistorySubService?,
    val rideHistoryDetails: RideHistoryRideDetails?,
) : Serializable
