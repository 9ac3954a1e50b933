package via.rider.features.timeslots.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import via.rider.features.common.drawer.DrawerScreen

/**
 * The drawer screens of the timeslots step of the booking flow.
 */
sealed class TimeslotsDrawerScreens : DrawerScreen.Regular() {

    /**
     * Shown while the destination is set and the timeslot methods are requested: a progress
     * indicator until the timeslots arrive.
     */
    object Default : TimeslotsDrawerScreens() {

        @Composable
        override fun content(
            onHeightCallback: (Int) -> Unit,
            onCoordinatesChanged: (LayoutCoordinates) -> Unit,
            interactionSource: MutableInteractionSource
        ) {
            MeasureHeightBeforeRender(onHeightCallback) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 24.dp)
                        .onGloballyPositioned(onCoordinatesChanged),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
