package via.rider.features.trip_details.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import via.rider.features.common.drawer.DrawerScreen

/**
 * The draggable drawer of the ride in progress (DrawerRouter.showRideDetails). While it is shown,
 * ResetRideCollectDelegate may reset the ride once its legs are done.
 */
class DraggableRideDetailsDrawerScreen : DrawerScreen.Regular(), TripDetailsDrawerState {

    @Composable
    override fun content(
        onHeightCallback: (Int) -> Unit,
        onCoordinatesChanged: (LayoutCoordinates) -> Unit,
        interactionSource: MutableInteractionSource
    ) {
        MeasureHeightBeforeRender(onHeightCallback) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .onGloballyPositioned(onCoordinatesChanged),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AndroidView(factory = { context -> CloseDrawerButton(context) })
            }
        }
    }
}
