/*
 * Turns a query string into a stream of search results for picking a favorite address. setQuery
 * writes into a state flow. resultsFlow debounces that flow and hands each query to
 * loadSearchResults. An empty query yields the address history under a history header. Any other
 * query first emits Idle, then either merged suggestions from three use cases run at once, or an
 * Error if the search throws.
 */
package via.rider.activities.favorite.search

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import via.rider.features.home_search_screen.viewmodel.SuggestionsListViewModelUseCases
import via.rider.frontend.entity.location.toViaLatLng
import via.rider.model.AddressType
import via.rider.model.SerializableSuggestion
import via.rider.model.SuggestionType
import via.rider.repository.AddressHistoryRepository
import via.rider.util.AddressTypeHolder
import via.rider.util.ViaLocationProvider2

class FavoritePickerViewModel(
    private val historyRepository: AddressHistoryRepository,
    private val locationProvider: ViaLocationProvider2,
    private val addressSuggestionsUseCases: SuggestionsListViewModelUseCases,
) : ViewModel() {

    companion object

    private val stateHolder: AddressTypeHolder = AddressTypeHolder.getInstance()

    private val queryFlow = MutableStateFlow("")

    fun setQuery(query: String) {
        queryFlow.value = query
    }

    // An empty query shows the history right away; typed queries are debounced.
    private fun debounceMillis(query: String): Long = if (query.isEmpty()) 0L else 300L

    /**
     * flatMapLatest cancels the load for an older query when a newer one arrives. For example, if
     * "ab" is followed by "abc" within 300 ms, only "abc" is searched.
     */
    val resultsFlow: Flow<SearchResult> = queryFlow
        .debounce(::debounceMillis)
        .flatMapLatest { loadSearchResults(it) }

    private fun loadSearchResults(addressQuery: String): Flow<SearchResult> =
        flow {
            if (addressQuery.isEmpty()) {
                emit(
                    SearchResult.LoadedResults(
                        loadRecentSearchResults(),
                    ),
                )
            } else {
                // A collector sees Idle before the search runs, so earlier results are replaced
                // while this query loads.
                emit(SearchResult.Idle)

                runCatching {
                    // The address type is set on the holder before the searches start.
                    stateHolder.setAddressType(AddressType.FAVORITE)
                    searchForAddress(addressQuery)
                }.onFailure {
                    emit(SearchResult.Error(it))
                }.onSuccess {
                    emit(SearchResult.LoadedResults(it))
                }
            }
        }

    private suspend fun loadRecentSearchResults(): List<SerializableSuggestion> {
        return withContext(Dispatchers.IO) {
            prependHeader(
                historyRepository.history.reversed().map {
                    SerializableSuggestion(it)
                },
                SuggestionType.SUGGESTION_TYPE_HEADER_HISTORY,
            )
        }
    }

    private suspend fun searchForAddress(query: String): List<SerializableSuggestion> {
        return coroutineScope {
            // With no current location, null is passed to the POI and Google searches.
            val location = locationProvider.getCurrentLocation()?.let { toViaLatLng(it) }

            val recentResultsDeferred =
                async {
                    addressSuggestionsUseCases.recentSuggestionsUseCase
                        .search(
                            query,
                            false,
                            null,
                        )
                }

            val poiResultsDeferred =
                async {
                    addressSuggestionsUseCases.poisSuggestionsUseCase.execute(
                        query,
                        location,
                        onPageLoaded = {},
                    )
                }

            val googleResultsDeferred =
                async {
                    addressSuggestionsUseCases.googleSuggestionsUseCase.execute(
                        query = query,
                        addressType = AddressType.FAVORITE,
                        currentUserLocation = location,
                    )
                }

            // All three searches are already running at this point. Inside coroutineScope, a throw
            // in any of them cancels the others and reaches runCatching in loadSearchResults.
            val historyResults =
                prependHeader(
                    recentResultsDeferred.await(),
                    SuggestionType.SUGGESTION_TYPE_HEADER_HISTORY,
                )

            val poiResults = poiResultsDeferred.await()
            val googleResults = googleResultsDeferred.await()
            // POI results may be null and become empty. They are placed before the Google results
            // under a single suggestion header.
            val suggestionResults =
                prependHeader(
                    poiResults.orEmpty() + googleResults,
                    SuggestionType.SUGGESTION_TYPE_HEADER_SUGGESTION,
                )

            // distinct keeps the first equal item, so a result found in both history and
            // suggestions stays only in the history section.
            listOf(historyResults, suggestionResults).flatten().distinct()
        }
    }

    private fun prependHeader(
        list: List<SerializableSuggestion>,
        suggestionType: SuggestionType,
    ): List<SerializableSuggestion> {
        // A header is added only for a non-empty list: [] stays [], while [a, b] becomes [header,
        // a, b].
        return listOfNotNull(if (list.isNotEmpty()) SerializableSuggestion(suggestionType) else null) + list
    }
}
