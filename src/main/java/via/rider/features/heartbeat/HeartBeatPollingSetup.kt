/*
 * Private value types grouping the inputs for a heartbeat polling decision: the request offer,
 * login and foreground flags, ride progress and a pending state change flag.
 */
package via.rider.features.heartbeat

private data class HeartBeatPollingSetup(
    val heartBeatRequestOffer: HeartBeatRequestOffer,
    val isUserLoggedIn: Boolean,
    val isAppInForeground: Boolean,
    val rideData: HeartBeatRideData,
    val isPendingRideStateChange: Boolean,
)

private data class HeartBeatRequestOffer(
    val proposalId: Long?,
    val isHighPriorityRequest: Boolean,
)

private data class HeartBeatRideData(
    val isDuringRide: Boolean,
    val isRideCloseToPickup: Boolean,
)
