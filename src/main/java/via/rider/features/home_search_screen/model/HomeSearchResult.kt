package via.rider.features.home_search_screen.model

/**
 * What the list under the search fields shows.
 */
sealed class HomeSearchResult {

    /**
     * Nothing loaded yet.
     */
    object Loading : HomeSearchResult()

    /**
     * The list before the rider types: current location, favorites, recents, category chips and,
     * when a category is chosen, that category's places page by page.
     */
    data class SuggestionsState(
        val currentLocation: SearchSuggestion? = null,
        val favorites: List<SearchSuggestion> = emptyList(),
        val recents: List<SearchSuggestion> = emptyList(),
        val categoryChips: List<CategoryChipUiModel> = emptyList(),
        val selectedCategory: CategoryChipUiModel? = null,
        val categorySuggestions: List<SearchSuggestion>? = null,
        val isLoadingCategory: Boolean = false,
        val hasMorePages: Boolean = false,
    ) : HomeSearchResult()

    /**
     * The results of a typed query.
     */
    data class ResultsState(
        val query: String,
        val recents: List<SearchSuggestion> = emptyList(),
        val results: List<SearchSuggestion> = emptyList(),
    ) : HomeSearchResult()

    /**
     * A query that found nothing.
     */
    data class EmptyState(val query: String) : HomeSearchResult()

    /**
     * The search failed.
     */
    data class ErrorState(val throwable: Throwable? = null) : HomeSearchResult()
}
