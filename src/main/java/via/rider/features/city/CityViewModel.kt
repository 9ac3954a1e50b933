/*
 * Stores the rider's current city through CityManager, but only while the rider is not on a ride.
 */
package via.rider.features.city

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import via.rider.frontend.entity.location.CityInfo
import via.rider.infra.logging.ViaLogger
import via.rider.model.RiderStatus
import via.rider.repository.RideRepository

internal class CityViewModel(
    private val cityManager: CityManager,
    private val rideRepository: RideRepository
) : ViewModel() {

    /**
     * Launches on the Default dispatcher in the view-model scope and returns the Job so callers
     * can wait for it or cancel it. A null cityInfo saves nothing.
     */
    fun saveCity(cityInfo: CityInfo?, riderStatus: RiderStatus?): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            cityInfo?.let {
                // A stored ride id or a REQUESTED_RIDE status counts as being on a ride, so in
                // either case the city stays unchanged.
                val isUserNotOnRide = !rideRepository.getRideId().isPresent() &&
                    riderStatus != RiderStatus.REQUESTED_RIDE

                if (isUserNotOnRide) {
                    LOGGER.debug("Saving city id (assume ride id is not exists - user is not on the ride")
                    cityManager.setCityInfo(cityInfo)
                }
            }
        }
    }

    companion object {
        private val LOGGER = ViaLogger.getLogger(CityViewModel::class.java)
    }
}
