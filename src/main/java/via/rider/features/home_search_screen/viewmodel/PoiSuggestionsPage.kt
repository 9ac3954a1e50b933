/*
 * Pairs POI suggestions with their paged result, defaulting to an empty list and null; visible
 * only in this file.
 */
package via.rider.features.home_search_screen.viewmodel

import via.rider.features.poi.model.POISearchModel
import via.rider.model.SerializableSuggestion
import via.rider.viewmodel.PagedResult

private data class PoiSuggestionsPage(
    val suggestions: List<SerializableSuggestion> = emptyList(),
    val pagedResult: PagedResult<List<POISearchModel>>? = null,
)
