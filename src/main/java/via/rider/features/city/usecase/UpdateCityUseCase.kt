package via.rider.features.city.usecase

import kotlinx.coroutines.CancellationException
import via.rider.features.city.CityManager
import via.rider.features.common.repository.CityRepository
import via.rider.features.splash.usecase.data.GetFeatureTogglesForSplashUseCase
import via.rider.features.splash.usecase.data.GetRiderConfigurationForSplashUseCase
import via.rider.frontend.entity.location.CityInfo
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.infra.logging.ViaLogger

/**
 * Switches the app to another city (or reloads the current one): stores the city, then loads the
 * rider configuration and feature toggles for it from the backend.
 */
class UpdateCityUseCase(
    private val cityRepository: CityRepository,
    private val cityManager: CityManager,
    private val getRiderConfigurationForSplashUseCase: GetRiderConfigurationForSplashUseCase,
    private val getFeatureTogglesForSplashUseCase: GetFeatureTogglesForSplashUseCase,
) {
    private val logger = ViaLogger.getLogger(UpdateCityUseCase::class.java)

    /**
     * Resolves the city of the location and switches to it.
     */
    suspend fun updateCity(location: ViaLatLng): Result<CityInfo> = runCatching {
        val cityInfo = cityRepository.fetchCity(location)?.cityInfo
            ?: throw IllegalStateException("No city for location $location")
        updateCity(cityInfo, true).getOrThrow()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * With storeCity the city becomes the current one first; either way its configuration and
     * toggles are loaded again. Fails when the configuration could not be loaded.
     */
    suspend fun updateCity(cityInfo: CityInfo, storeCity: Boolean): Result<CityInfo> = runCatching {
        if (storeCity) {
            logger.info("Switching to city ${cityInfo.cityId}")
            cityManager.cityInfo = cityInfo
        }
        val configurationLoaded = getRiderConfigurationForSplashUseCase.execute(forceCall = true)
        val togglesLoaded = getFeatureTogglesForSplashUseCase.execute(forceCall = true)
        if (!togglesLoaded) logger.warning("Feature toggles not refreshed for city ${cityInfo.cityId}")
        check(configurationLoaded) { "Rider configuration not loaded for city ${cityInfo.cityId}" }
        cityInfo
    }.onFailure { if (it is CancellationException) throw it }
}
