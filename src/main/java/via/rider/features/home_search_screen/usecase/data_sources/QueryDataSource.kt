/*
 * Holds the query text, initially empty, as a read-only state flow.
 */
package via.rider.features.home_search_screen.usecase.data_sources

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class QueryDataSource {

    private val queryText = MutableStateFlow("")

    val query: StateFlow<String> get() = queryText

    fun setQuery(query: String) {
        // tryEmit on a MutableStateFlow always succeeds.
        queryText.tryEmit(query)
    }

}
