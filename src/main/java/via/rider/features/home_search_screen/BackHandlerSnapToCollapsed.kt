/*
 * Back-press handling for the drawer. It suspends until the snap completes, so it must run in a
 * coroutine, and the suggestions check happens only after the snap.
 */
package via.rider.features.home_search_screen

import androidx.compose.material.SwipeableState
import com.pelvevan.design_system.atom.ExpandedType
import via.rider.features.home_search_screen.viewmodel.InteractionsViewModel
import via.rider.features.home_search_screen.viewmodel.SuggestionsListViewModel

/**
 * On back press, snap to collapsed, & clear the suggestions unless they should be kept
 */
internal suspend fun backHandlerSnapToCollapsed(
    screen: HomeSearchDrawerScreen,
    swipeableState: SwipeableState<ExpandedType>?,
    interactionsViewModel: InteractionsViewModel,
    suggestionsViewModel: SuggestionsListViewModel
) {
    screen.logger.info(
        "BackHandler: snap to collapsed"
    )
    // With a null swipeable state nothing snaps, but the suggestions check below still runs.
    swipeableState?.snapTo(ExpandedType.Collapsed)
    if (!interactionsViewModel.shouldKeepSuggestions()) {
        suggestionsViewModel.clearSuggestions()
    }
}
