/*
 * Searches points of interest by text and returns them as suggestions, and also hands the raw page
 * to a caller callback for paging. execute checks the POI overlay toggle and requests one page
 * sized by PAGE_SIZE in the app's locale. It then maps each returned object against the known
 * place types and drops any object that fails to map.
 */
package via.rider.features.home_search_screen.usecase

import via.rider.RiderApplication
import via.rider.common.filterSuccesses
import via.rider.common.logFailures
import via.rider.features.home_search_screen.mapper.SuggestionMapper
import via.rider.features.poi.entity.PlaceTypeConfiguration
import via.rider.features.poi.mapper.PoiMapper
import via.rider.features.poi.model.POISearchModel
import via.rider.features.poi.repository.PlaceTypeRepository
import via.rider.features.poi.repository.PoiRepository
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.response.poi.GetPoiResponse
import via.rider.infra.utils.LocaleUtils
import via.rider.model.SerializableSuggestion
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.viewmodel.PagedResult

class GetPoisSuggestionsUseCase(
    private val application: RiderApplication,
    private val featureToggleRepository: LocalFeatureToggleRepository,
    private val poiTypesLocalRepository: PlaceTypeRepository,
    private val poiRepository: PoiRepository,
    private val isLocationCategoriesEnabledUseCase: IsLocationCategoriesEnabledUseCase
) {

    /**
     * Fetches POI suggestions for a query, passes the raw [POISearchModel] page to [onPageLoaded]
     * and returns the mapped [SerializableSuggestion]s.
     */
    suspend fun execute(
        query: String,
        currentUserLocation: ViaLatLng?,
        placeTypeId: String? = null,
        pageNumber: Int = 0,
        onPageLoaded: (PagedResult<List<POISearchModel>>?) -> Unit
    ): List<SerializableSuggestion>? {
        // With the overlay toggle off, no request is made. The null pageResult still reaches both
        // the callback and the mapper.
        val pageResult = if (!featureToggleRepository.isShowPoiOverlay) null
        else getPagedPoiSuggestions(
            query,
            poiTypesLocalRepository.placeTypesByTypeId,
            currentUserLocation,
            placeTypeId,
            pageNumber
        )
        onPageLoaded(pageResult)
        return SuggestionMapper.fromPois(pageResult?.data)
    }

    private suspend fun getPagedPoiSuggestions(
        query: String,
        allPoiTypes: Map<String, PlaceTypeConfiguration>,
        currentUserLocation: ViaLatLng?,
        placeTypeId: String? = null,
        pageNumber: Int = 0
    ): PagedResult<List<POISearchModel>> {
        // The query is sent as a one-item list. A null placeTypeId sends an empty type list
        // instead of a one-type filter.
        val response = poiRepository.getPOIsByQuery(
            locale = LocaleUtils.getLocale(application).toLanguageTag(),
            pageSize = PAGE_SIZE,
            pageNumber = pageNumber,
            query = listOf(query),
            userLocation = currentUserLocation,
            objectTypeNames = placeTypeId?.let { listOf(it) } ?: emptyList()
        )
        // The page number and total come from the response, not the requested pageNumber, and the
        // location used travels with the page.
        return PagedResult(
            response.toPoiSearchModels(allPoiTypes),
            response.pageNum,
            response.pageTotal,
            currentUserLocation
        )
    }

    private fun GetPoiResponse.toPoiSearchModels(
        allPoiTypes: Map<String, PlaceTypeConfiguration>,
    ): List<POISearchModel> {
        // A response without POI objects yields an empty list.
        val poiObjects = this.poiObjects ?: return emptyList()
        val results = poiObjects.map {
            // Each object is mapped inside runCatching, so one object that throws does not lose
            // the rest.
            runCatching { PoiMapper.map(allPoiTypes, it, isLocationCategoriesEnabledUseCase.execute()) }
        }
        // Only successful mappings are kept, so five objects with one failure give four models.
        return results.logFailures()?.filterSuccesses() ?: emptyList()
    }

    companion object {
        private const val PAGE_SIZE = 30
    }
}
