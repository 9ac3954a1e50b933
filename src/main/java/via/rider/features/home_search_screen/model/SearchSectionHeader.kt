package via.rider.features.home_search_screen.model

import androidx.annotation.StringRes
import warwick.uni.R

/**
 * Section header types for search UI.
 */
sealed class SearchSectionHeader(@StringRes val stringResId: Int) {
    /**
     * Recent searches section header.
     */
    object RecentHeader : SearchSectionHeader(R.string.searchRecentHeader)

    /**
     * Search results section header.
     */
    object ResultsHeader : SearchSectionHeader(R.string.searchResultsHeader)

    /**
     * Results section title.
     */
    object ResultsSectionTitle : SearchSectionHeader(R.string.resultsSectionTitle)
}
