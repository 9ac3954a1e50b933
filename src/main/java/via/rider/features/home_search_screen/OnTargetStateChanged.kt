/*
 * Reacts to the drawer's target state without keeping any previous value, so each call made while
 * the target is FullScreen calls departNow again.
 */
package via.rider.features.home_search_screen

import androidx.compose.runtime.State
import com.pelvevan.design_system.atom.ExpandedType
import via.rider.features.home_search_screen.viewmodel.SearchBookingChipsViewModel

/**
 * When the drawer's target state is full screen, notify [SearchBookingChipsViewModel]
 */
internal suspend fun onTargetStateChanged(
    searchChipsViewModel: SearchBookingChipsViewModel,
    targetStateDelegate: State<ExpandedType?>
) {
    // Any other target, including null, does nothing.
    if (targetStateDelegate.value == ExpandedType.FullScreen) {
        searchChipsViewModel.departNow()
    }
}
