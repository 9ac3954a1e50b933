package via.rider.features.home_search_screen.usecase

import com.google.android.gms.maps.model.LatLng
import via.rider.features.home_search_screen.extension.filterByDistance
import via.rider.features.home_search_screen.mapper.SuggestionMapper
import via.rider.features.home_search_screen.repo.HomeScreenAddressHistoryRepository
import via.rider.model.SerializableSuggestion

/**
 * Use-case for searching the recent address history.
 *
 * It queries [HomeScreenAddressHistoryRepository], converts the matched addresses into [SerializableSuggestion]s,
 * optionally filters them by distance from the selected origin and keeps the first five.
 */
class RecentSearchUseCase(
    private val recentsRepository: HomeScreenAddressHistoryRepository,
) {

    companion object

    /**
     * The distance filter runs before take(5), so the result holds at most five of the entries
     * that survive it.
     */
    fun search(
        query: String,
        shouldFilterByDistance: Boolean,
        originSelectedLocation: LatLng?
    ): List<SerializableSuggestion> =
        recentsRepository.search(query)
            .let { SuggestionMapper.mapToSuggestions(it) }
            .let {
                if (shouldFilterByDistance) {
                    it.filterByDistance(originSelectedLocation)
                } else {
                    it
                }
            }
            .take(5)
}
