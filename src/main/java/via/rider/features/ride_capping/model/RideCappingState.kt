package via.rider.features.ride_capping.model

/** What the ride-capping banner shows: nothing, or the rider's remaining rides (RideCappingBannerStateVisible). */
sealed class RideCappingState {
    data object Hidden : RideCappingState()
}
