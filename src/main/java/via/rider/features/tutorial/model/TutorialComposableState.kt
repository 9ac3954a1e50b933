package via.rider.features.tutorial.model

import androidx.compose.ui.geometry.Rect

/**
 * Where a highlighted composable sits on screen, so the overlay can cut it out.
 */
data class TutorialComposableState(
    val bounds: Rect,
    val isVisible: Boolean = true,
)
