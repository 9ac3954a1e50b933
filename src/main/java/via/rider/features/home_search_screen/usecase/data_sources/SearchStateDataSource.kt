/*
 * Keeps the search state in a state flow and replaces its pickup or dropoff when a suggestion is
 * chosen for an address type.
 */
package via.rider.features.home_search_screen.usecase.data_sources

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import via.rider.features.home_search_screen.model.SearchState
import via.rider.features.home_search_screen.model.SearchSuggestion
import via.rider.features.home_search_screen.viewmodel.isDropoff
import via.rider.features.home_search_screen.viewmodel.isPickup
import via.rider.model.AddressType

class SearchStateDataSource {

    private val searchState = MutableStateFlow(SearchState())

    fun observeSearchState(): StateFlow<SearchState> = searchState

    suspend fun updateSelectedSuggestion(suggestion: SearchSuggestion?, addressType: AddressType) {
        // Each side is replaced only if the type matches it and is otherwise kept. For example, a
        // pickup type with suggestion S gives pickup S and the old dropoff, and a null suggestion
        // clears the matching side.
        val state = searchState.value
        searchState.emit(
            state.copy(
                pickup = if (addressType.isPickup) suggestion else state.pickup,
                dropoff = if (addressType.isDropoff) suggestion else state.dropoff
            )
        )
    }

}
