package via.rider.features.home_search_screen.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelvevan.design_system.atom.PlexDivider

/**
 * The thin line between sections of the search results.
 */
@Composable
fun SearchResultsSeparator(modifier: Modifier = Modifier) {
    PlexDivider(modifier = modifier.padding(horizontal = SpacingDefaults.getPadding()))
}
