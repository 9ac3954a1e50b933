package via.rider.features.home_search_screen.ui

import androidx.compose.ui.unit.dp

/**
 * Dimensions specific to Search Screen.
 */
object SearchScreenDimens {
    /**
     * Fixed sheet height of the search screen.
     */
    val sheetHeight = 143.dp
}
