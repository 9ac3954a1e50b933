/*
 * Holds the search drawer's layout settings and their defaults: the "Set on map" button shown,
 * with 24 dp padding.
 */
package via.rider.features.home_search_screen.model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * How the search drawer's content is laid out.
 */
data class SearchDrawerModel(
    val showSetOnMapButton: Boolean,
    val contentPadding: Dp,
)

object SearchModelDefaults {
    /**
     * Builds a fresh model on each call, which callers can adjust with copy().
     */
    fun defaultModel(): SearchDrawerModel = SearchDrawerModel(
        showSetOnMapButton = true,
        contentPadding = 24.dp,
    )
}
