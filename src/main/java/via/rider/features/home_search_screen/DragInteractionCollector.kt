/*
 * Watches the drawer's interactions. When a drag stops or is cancelled while the drawer is still
 * heading to full screen, it focuses the drop-off field so search opens along with the drawer.
 */
package via.rider.features.home_search_screen

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.material.SwipeableState
import com.pelvevan.design_system.atom.ExpandedType
import kotlinx.coroutines.flow.FlowCollector
import via.rider.features.home_search_screen.viewmodel.FocusedFieldViewModel
import via.rider.model.AddressType

internal class DragInteractionCollector(
    private val state: SwipeableState<ExpandedType>?,
    private val focusedFieldViewModel: FocusedFieldViewModel
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        onInteraction(value)
    }

    /**
     * Any other interaction, such as a drag start, falls through the when and is ignored.
     */
    private suspend fun onInteraction(interaction: Interaction) {
        when (interaction) {
            is DragInteraction.Stop, is DragInteraction.Cancel -> {
                // A differing current and target value means the swipe is still settling. For
                // example, current Collapsed with target FullScreen focuses the field, while both
                // FullScreen does not. A null state makes both sides null, so nothing happens.
                if (
                    state?.currentValue != state?.targetValue &&
                    state?.targetValue == ExpandedType.FullScreen
                ) {
                    // on the drag ended
                    // drawer is either going full screen or collapsing
                    // if drawer is going full screen open search with drawer
                    focusedFieldViewModel.focusField(AddressType.DROPOFF)
                }
            }
        }
    }
}
