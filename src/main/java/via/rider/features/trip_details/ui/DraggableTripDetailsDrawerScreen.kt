/*
 * Describes one trip's details drawer screen and draws its header row. The header puts the
 * proposal price, when there is one, at the start and a close button at the end. The whole layout
 * is wrapped in MeasureHeightBeforeRender together with the drawer's height callback. The outer
 * column reports its coordinates through onCoordinatesChanged. shouldKeepOpen answers from
 * openedByUser alone.
 */
package via.rider.features.trip_details.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import via.rider.activities.multileg.MultilegLegInfo
import via.rider.features.common.drawer.DrawerScreen
import via.rider.features.trip_details.model.PickupTimeConfig
import via.rider.frontend.entity.ride.recurring.RecurringType

/**
 * The draggable drawer that shows one trip's details (DrawerRouter.showTripDetails). It carries
 * what the router was given; [onClosed] runs when the rider closes it.
 */
class DraggableTripDetailsDrawerScreen(
    val proposalId: String,
    val proposalType: String?,
    val recurringRideType: RecurringType?,
    val analyticsData: MultilegLegInfo?,
    val showImLateOption: Boolean = false,
    val showFooter: Boolean,
    val passengersCount: Int?,
    val proposalPrice: String? = null,
    val pickupTimeConfig: PickupTimeConfig? = null,
    val openedByUser: Boolean = false,
    val onClosed: () -> Unit,
) : DrawerScreen.Regular(), TripDetailsDrawerState {

    /**
     * A screen the rider opened stays open while origin or destination are edited; one the app
     * opened gives way to the home search drawer.
     */
    fun shouldKeepOpen(): Boolean = openedByUser

    /**
     * The drawer host passes in the hooks it lays the drawer out with. The height callback goes to
     * MeasureHeightBeforeRender, and the coordinates callback is attached to the outer column.
     */
    @Composable
    override fun content(
        onHeightCallback: (Int) -> Unit,
        onCoordinatesChanged: (LayoutCoordinates) -> Unit,
        interactionSource: MutableInteractionSource
    ) {
        MeasureHeightBeforeRender(onHeightCallback) {
            // onGloballyPositioned calls onCoordinatesChanged after layout whenever the column's
            // global position may have changed. The host therefore learns where the drawer content
            // sits.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned(onCoordinatesChanged),
            ) {
                // Horizontal padding of 16dp insets both the price and the button from the drawer
                // edges. Vertical centring lines the price text up with the button.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives this column all the width the button leaves over. That pins
                    // the button to the end of the row. When proposalPrice is null the column is
                    // empty but still takes that space, so the button stays right-aligned.
                    Column(modifier = Modifier.weight(1f)) {
                        proposalPrice?.let { Text(text = it) }
                    }
                    // The factory builds the close button View once, when the AndroidView is first
                    // created. There is no update lambda, so the button is not reconfigured on
                    // recomposition.
                    AndroidView(factory = { context -> CloseDrawerButton(context) })
                }
            }
        }
    }
}
