package via.rider.features.home_search_screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pelvevan.design_system.atom.ExpandedType
import via.rider.features.home_search_screen.viewmodel.HomeScheduleViewModel

/**
 * When the drawer is not full screen, mark it as not expanded.
 * When the drawer exits full screen, reset the improved prebooking entry.
 */
internal suspend fun onCurrentStateChanged(
    screen: HomeSearchDrawerScreen,
    improvedPrebookingEntryViewModel: HomeScheduleViewModel,
    currentStateDelegate: State<ExpandedType?>,
    previousCurrentStateDelegate: MutableState<ExpandedType?>
) {
    // This only ever clears the flag, and a null current state also clears it.
    if (currentStateDelegate.value != ExpandedType.FullScreen) {
        // when we expand it is a full screen
        screen.isDrawerExpandedState = false
    }
    if (screen.isExitingFullScreen(
            previousCurrentState = previousCurrentStateDelegate.value,
            currentState = currentStateDelegate.value
        )
    ) {
        improvedPrebookingEntryViewModel.resetIfImprovedFlowEnabled()
    }
    // Stored after the exit check so the next call sees this state as previous. Storing it first
    // would compare a state with itself.
    previousCurrentStateDelegate.value = currentStateDelegate.value
}
