/*
 * Logs that a search field has gained focus. It then snaps the drawer's swipeable state straight
 * to FullScreen, without animating.
 */
package via.rider.features.home_search_screen.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import com.pelvevan.design_system.atom.ExpandedType
import via.rider.infra.logging.ViaLogger

@OptIn(ExperimentalMaterialApi::class)
suspend fun snapSearchFieldToFullScreen(
    logger: ViaLogger,
    labelText: String,
    swipableState: SwipeableState<ExpandedType>?,
) {
    logger.info("SearchField '$labelText' is in focus; snap drawer to full screen")
    // When the state is null the snap is skipped, but the log line is still written.
    swipableState?.snapTo(ExpandedType.FullScreen)
}
