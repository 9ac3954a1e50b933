package via.rider.features.home_search_screen.usecase

import via.rider.features.home_search_screen.mapper.LoadedSearchResultStateMapper
import via.rider.features.home_search_screen.model.SearchSuggestion
import via.rider.features.home_search_screen.repo.HomeScreenFavoritesRepository
import via.rider.model.SerializableSuggestion
import via.rider.model.SuggestionSource

/**
 * The rider's saved places as rows of the home search list, each labelled with its favourite type
 * and name.
 */
class GetFavoriteSuggestionsUseCase(
    private val favoritesRepository: HomeScreenFavoritesRepository,
    private val loadedSearchResultStateMapper: LoadedSearchResultStateMapper,
) {

    fun execute(): List<SearchSuggestion> =
        favoritesRepository.getFavorites().mapNotNull { favorite ->
            loadedSearchResultStateMapper.toSearchSuggestion(
                SerializableSuggestion(favorite),
                SuggestionSource.Favorites(favorite.type, favorite.name.orEmpty()),
            )
        }
}
