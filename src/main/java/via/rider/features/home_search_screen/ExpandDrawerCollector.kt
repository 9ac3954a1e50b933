/*
 * Snaps the drawer to match each value of a Boolean should-expand flow. It compares each value
 * with an expanded flag fixed at construction, so the flag never updates between emissions.
 */
package via.rider.features.home_search_screen

import androidx.compose.material.SwipeableState
import com.pelvevan.design_system.atom.ExpandedType
import kotlinx.coroutines.flow.FlowCollector

internal class ExpandDrawerCollector(
    private val screen: HomeSearchDrawerScreen,
    private val isDrawerExpanded: Boolean,
    private val swipeableState: SwipeableState<ExpandedType>?
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onShouldExpand(value)
    }

    private suspend fun onShouldExpand(shouldExpandDrawer: Boolean) {
        with(screen) {
            logger.info("shouldExpandDrawer: $shouldExpandDrawer")
            // Only a mismatch acts: false while expanded collapses, and true while collapsed goes
            // full screen. Matching values are only logged. A null swipeable state still logs but
            // moves nothing.
            if (!shouldExpandDrawer && isDrawerExpanded) {
                logger.info("snap to collapsed")
                swipeableState?.snapTo(ExpandedType.Collapsed)
            } else if (shouldExpandDrawer && !isDrawerExpanded) {
                logger.info("snap to full screen")
                swipeableState?.snapTo(ExpandedType.FullScreen)
            }
        }
    }
}
