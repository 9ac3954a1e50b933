/*
 * Helpers for paged suggestion lists: the next page gets the category icon when one is set and is
 * appended after the current list.
 */
package via.rider.features.home_search_screen.viewmodel

import via.rider.features.home_search_screen.model.SearchSuggestion

internal fun List<SearchSuggestion>.applyCategoryIcon(categoryIconRes: Int?): List<SearchSuggestion> {
    // A null icon returns the same list, so each suggestion keeps its own icon.
    if (categoryIconRes == null) return this
    return map { suggestion -> suggestion.copy(icon = categoryIconRes) }
}

internal fun mergeSuggestions(
    currentSuggestions: List<SearchSuggestion>?,
    nextSuggestions: List<SearchSuggestion>,
    categoryIconRes: Int?
): List<SearchSuggestion> {
    val newSuggestions = nextSuggestions.applyCategoryIcon(categoryIconRes)
    // A null current list counts as empty, so the first page becomes the whole list.
    return (currentSuggestions.orEmpty()) + newSuggestions
}

/**
 * Null, 0 or 1 page gives false; totalPages 2 gives true.
 */
internal fun hasMultiplePages(totalPages: Int?): Boolean =
    (totalPages ?: 0) > 1
