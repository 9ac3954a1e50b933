package via.rider.features.upcomingrides

import via.rider.features.upcomingrides.data.network.model.RideJourney

/** Where the journey ends: the dropoff address of its last Via leg that has one. */
fun getDestinationAddress(rideJourney: RideJourney): String? =
    rideJourney.legs
        ?.mapNotNull { it.viaRideData?.dropoff?.address?.takeIf { address -> address.isNotBlank() } }
        ?.lastOrNull()
