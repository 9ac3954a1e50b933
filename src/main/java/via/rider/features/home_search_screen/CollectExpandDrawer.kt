/*
 * Routes each value of the interactions view model's should-expand flow to an
 * ExpandDrawerCollector, and suspends for as long as that flow keeps emitting.
 */
package via.rider.features.home_search_screen

import androidx.compose.material.SwipeableState
import com.pelvevan.design_system.atom.ExpandedType
import via.rider.features.home_search_screen.viewmodel.InteractionsViewModel

internal suspend fun collectExpandDrawer(
    interactionViewModel: InteractionsViewModel,
    screen: HomeSearchDrawerScreen,
    isDrawerExpanded: Boolean,
    swipeableState: SwipeableState<ExpandedType>?
) {
    // isDrawerExpanded is captured once here, so every emission is compared with the value given
    // at call time.
    interactionViewModel.shouldExpandDrawerFlow().collect(ExpandDrawerCollector(screen, isDrawerExpanded, swipeableState))
}
