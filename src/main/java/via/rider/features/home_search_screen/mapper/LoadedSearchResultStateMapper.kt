package via.rider.features.home_search_screen.mapper

import com.google.android.gms.maps.model.LatLng
import via.rider.features.home_search_screen.model.CategoryChipUiModel
import via.rider.features.home_search_screen.model.HomeSearchResult
import via.rider.features.home_search_screen.model.SearchSuggestion
import via.rider.model.SerializableSuggestion
import via.rider.model.SuggestionSource
import via.rider.model.SuggestionType
import via.rider.model.mapSuggestionType

/**
 * Turns the loaded suggestion lists into the rows and the states the home search list shows.
 */
class LoadedSearchResultStateMapper {

    /**
     * One row for a legacy suggestion; headers and suggestions without a place give null. The
     * title is the place's display name and the description its full address; a Google place that
     * is still to be resolved carries no location.
     */
    fun toSearchSuggestion(
        suggestion: SerializableSuggestion,
        source: SuggestionSource = suggestion.suggestionType.mapSuggestionType(),
    ): SearchSuggestion? {
        if (suggestion.isHeader) return null
        val place = suggestion.serializableFavorite ?: return null
        val title = suggestion.poiModel?.title ?: place.displayName.orEmpty()
        val description = suggestion.poiModel?.address ?: place.fullAddress ?: place.shortAddress ?: ""
        val hasLocation = suggestion.suggestionType != SuggestionType.SUGGESTION_TYPE_PLACE_ELEMENT
        return SearchSuggestion(
            serializableSuggestion = suggestion,
            title = title,
            description = description.takeIf { it != title }.orEmpty(),
            source = source,
            suggestionType = suggestion.suggestionType,
            latLng = if (hasLocation) LatLng(place.latitude, place.longitude) else null,
        )
    }

    fun toSearchSuggestions(
        suggestions: List<SerializableSuggestion>?,
        source: SuggestionSource,
    ): List<SearchSuggestion> =
        suggestions.orEmpty().mapNotNull { toSearchSuggestion(it, source) }

    /**
     * The list before the rider types.
     */
    fun toSuggestionsState(
        currentLocation: SearchSuggestion?,
        favorites: List<SearchSuggestion>,
        recents: List<SearchSuggestion>,
        categoryChips: List<CategoryChipUiModel>,
        selectedCategory: CategoryChipUiModel?,
    ): HomeSearchResult.SuggestionsState =
        HomeSearchResult.SuggestionsState(
            currentLocation = currentLocation,
            favorites = favorites,
            recents = recents,
            categoryChips = categoryChips,
            selectedCategory = selectedCategory,
        )

    /**
     * The results of a typed query; nothing found gives the empty state. Results equal to a recent
     * entry are shown once, under the recents.
     */
    fun toResultsState(
        query: String,
        recents: List<SearchSuggestion>,
        results: List<SearchSuggestion>,
    ): HomeSearchResult {
        val recentSuggestions = recents.map { it.serializableSuggestion }.toSet()
        val uniqueResults = results.filterNot { it.serializableSuggestion in recentSuggestions }
        if (recents.isEmpty() && uniqueResults.isEmpty()) {
            return HomeSearchResult.EmptyState(query)
        }
        return HomeSearchResult.ResultsState(query = query, recents = recents, results = uniqueResults)
    }
}
