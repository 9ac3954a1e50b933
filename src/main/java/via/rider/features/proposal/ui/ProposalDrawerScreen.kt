package via.rider.features.proposal.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import via.rider.features.common.drawer.DrawerScreen

/**
 * The drawer shown while the rider picks one of the proposals; the toolbar cancel button stays
 * visible on it. It reports its measured height so the map keeps the proposals in view.
 */
class ProposalDrawerScreen : DrawerScreen.Regular() {

    @Composable
    override fun content(
        onHeightCallback: (Int) -> Unit,
        onCoordinatesChanged: (LayoutCoordinates) -> Unit,
        interactionSource: MutableInteractionSource
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .onSizeChanged { onHeightCallback(it.height) }
                .onGloballyPositioned(onCoordinatesChanged),
        )
    }
}
