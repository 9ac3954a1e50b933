package via.rider.activities.favorite.search

import via.rider.model.SerializableSuggestion

/**
 * Represents the current state of a search
 */
sealed class SearchResult {

    /**
     * Reflects an error state containing an encountered error
     */
    data class Error(
        val throwable: Throwable
    ) : SearchResult()

    /**
     * Reflects a loaded state containing a list of results
     */
    data class LoadedResults(
        val results: List<SerializableSuggestion>
    ) : SearchResult()

    /**
     * Idle state
     */
    object Idle : SearchResult()
}
