/*
 * Shows the loading drawer while proposals are requested. On entering composition it asks
 * ProposalsLoadingViewModel to move the map to the origin and the destination. It shows a centred
 * LoadingAnimation inside MeasureHeightBeforeRender, which is handed the height callback.
 */
package via.rider.features.proposal.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import via.rider.features.common.drawer.DrawerScreen

/**
 * The drawer shown while the proposals are requested: the loading animation, with the map moved
 * to show the origin and the destination.
 */
class ProposalsLoadingDrawerScreen : DrawerScreen.Regular() {

    @Composable
    override fun content(
        onHeightCallback: (Int) -> Unit,
        onCoordinatesChanged: (LayoutCoordinates) -> Unit,
        interactionSource: MutableInteractionSource
    ) {
        // The view model comes from hiltViewModel, so recomposition keeps the same instance.
        val viewModel: ProposalsLoadingViewModel = hiltViewModel()
        // Once per entry into composition, not on recomposition.
        LaunchedEffect(Unit) {
            viewModel.animateMapToOriginAndDestination()
        }
        // The height callback goes to MeasureHeightBeforeRender rather than to an onSizeChanged
        // modifier, as in the proposal drawer. Only the coordinates callback is wired on the Box.
        MeasureHeightBeforeRender(onHeightCallback) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp)
                    .onGloballyPositioned(onCoordinatesChanged),
                contentAlignment = Alignment.Center,
            ) {
                LoadingAnimation()
            }
        }
    }
}
