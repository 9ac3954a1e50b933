/*
 * Makes sure a city is known during splash. When CityManager already holds a valid city and no
 * force is asked for, it schedules a background refresh and returns true. Otherwise it fetches the
 * city for the given location, stores the result in CityManager and returns whether a city came
 * back.
 */
package via.rider.features.splash.usecase.data

import via.rider.AppConstants.NumericConstants
import via.rider.features.city.CityManager
import via.rider.features.common.repository.CityRepository
import via.rider.features.splash.usecase.SplashWorkScheduler
import via.rider.features.splash.usecase.WorkerType
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.infra.logging.ViaLogger

class GetCityForSplashUseCase(
    private val cityManager: CityManager,
    private val cityRepository: CityRepository,
    private val workerTrigger: SplashWorkScheduler,
) {
    private val logger = ViaLogger.getLogger(GetCityForSplashUseCase::class.java)

    private fun hasCity(): Boolean =
        cityManager.cityInfo?.let {
            true
        } ?: false

    /**
     * True means the held city is usable: valid, with an ID that is neither Long.MIN_VALUE nor
     * INVALID_ID.
     */
    private fun shouldRefresh(): Boolean =
        cityManager.let {
            if (it.isValid() &&
                it.getCityId() != Long.MIN_VALUE &&
                it.getCityId() != NumericConstants.INVALID_ID
            ) {
                true
            } else {
                false
            }
        }

    suspend fun execute(
        location: ViaLatLng?,
        forceCall: Boolean = false,
    ): Boolean {
        try {
            if (!forceCall && hasCity() && shouldRefresh()) {
                // We have a good value cached in memory, refresh it in background and move on
                workerTrigger.enqueue(WorkerType.GetCity)
                return true
            } else {
                // City info not available - get blocking request
                val result = cityRepository.fetchCity(location = location)
                // Stores null when the fetch brings back no city, so hasCity is false and a later
                // call will block on a fetch again.
                cityManager.cityInfo = result?.cityInfo

                return result?.cityInfo != null
            }
        } catch (e: Exception) {
            logger.warning(e.toString())
            return false
        }
    }
}
