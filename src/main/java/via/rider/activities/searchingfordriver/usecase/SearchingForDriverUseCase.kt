package via.rider.activities.searchingfordriver.usecase

import via.rider.frontend.entity.ride.RideInfo
import via.rider.repository.RideInfoRepository

/**
 * What the "searching for a driver" screen shows while the ride is pending: the requested ride
 * and its two addresses, as saved when it was booked.
 */
class SearchingForDriverUseCase(
    private val rideInfoRepository: RideInfoRepository,
) {
    fun getRideInfo(): RideInfo? = rideInfoRepository.rideInfo

    fun getOriginAddress(): String? = rideInfoRepository.originAddress

    fun getDestinationAddress(): String? = rideInfoRepository.destinationAddress

    /** Forgets the pending ride, once it was accepted or given up. */
    fun clear() {
        rideInfoRepository.save(null)
        rideInfoRepository.originAddress = null
        rideInfoRepository.destinationAddress = null
    }
}
