package via.rider.features.poi

import via.rider.features.city.CityManager
import via.rider.features.poi.repository.PlaceTypeRepository
import via.rider.features.poi.repository.PoiTypesRepository
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.infra.logging.ViaLogger
import via.rider.repository.LocalFeatureToggleRepository

/**
 * Loads the place (POI) types of the selected sub-service and keeps them in the local repository.
 * With the POI overlay off there is nothing to show, so the stored types are cleared.
 */
class GetPoiTypesUseCase(
    private val localFeatureToggleRepository: LocalFeatureToggleRepository,
    private val poiTypesRepository: PoiTypesRepository,
    private val poiTypesLocalRepository: PlaceTypeRepository,
    private val cityManager: CityManager,
    private val subServiceRepository: SubServiceRepository,
) {

    /**
     * Returns true when the types are stored. On a failed fetch, [triggerWorker] (the call of a
     * retrying worker's caller) still counts already cached types as success; [showError] logs the
     * failure as an error instead of a warning.
     */
    suspend fun getPoiTypes(triggerWorker: Boolean = false, showError: Boolean = false): Boolean {
        if (!localFeatureToggleRepository.isShowPoiOverlay) {
            poiTypesLocalRepository.savePlaceTypes(emptyList())
            return true
        }
        if (!cityManager.isValid) {
            logger.warning("POI types not loaded: no city yet")
            return false
        }
        return try {
            val types = poiTypesRepository.fetchTypes(subServiceRepository.getSelectedSubServiceId())
            poiTypesLocalRepository.savePlaceTypes(types)
            true
        } catch (e: Exception) {
            if (showError) logger.error("Failed to load POI types", e) else logger.warning("Failed to load POI types", e)
            triggerWorker && poiTypesLocalRepository.placeTypesOrEmpty.isNotEmpty()
        }
    }

    private companion object {
        val logger: ViaLogger = ViaLogger.getLogger(GetPoiTypesUseCase::class.java)
    }
}
