/*
 * Keeps a private default padding of 24dp, returned by getPadding. defaultSpacing is set to the
 * same value.
 */
package via.rider.features.home_search_screen.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SpacingDefaults {

    private val defaultPadding: Dp = 24.dp

    private val defaultSpacing: Dp = defaultPadding

    fun getPadding(): Dp {
        return defaultPadding
    }

}
