package via.rider.features.home_search_screen.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Effect that hides keyboard and clears focus when the list starts scrolling.
 *
 * ## Usage:
 * ```kotlin
 * val listState = rememberLazyListState()
 * HideKeyboardOnScrollEffect(listState = listState)
 * ```
 *
 * ## Notes:
 * - Uses [snapshotFlow] to observe scroll state changes
 * - [LaunchedEffect] ensures the effect is scoped to the composition lifecycle
 * - Only triggers on transition from not-scrolling to scrolling
 *
 * @param listState The [LazyListState] of the search list to observe
 */
@Composable
fun HideKeyboardOnScrollEffect(listState: LazyListState) {
    // CompositionLocals can only be read during composition, so they are captured here for use
    // inside the coroutine.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on listState, so passing a new state restarts collection.
    LaunchedEffect(listState) {
        // distinctUntilChanged plus the filter fire once when scrolling starts, not on every frame
        // of a scroll.
        snapshotFlow { listState.isScrollInProgress }
            .distinctUntilChanged()
            .filter { isScrolling -> isScrolling }
            .collect {
                // force = true clears focus even if the focused element would refuse to give it
                // up.
                focusManager.clearFocus(force = true)
                // The controller can be null; then only focus is cleared.
                keyboardController?.hide()
            }
    }
}
