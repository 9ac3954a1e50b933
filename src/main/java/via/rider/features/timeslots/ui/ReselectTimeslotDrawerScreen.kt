/*
 * Shows a modal drawer with rounded top corners that renders ReselectTimeslotDrawerContent from
 * the texts passed to the constructor. WithScope wraps that content. On first composition it
 * reports the entrypoint to the shared BookingFlowViewModel as an Alternate event, and it sends
 * system back presses to that view model along with the optional onBack callback. It also provides
 * a dismissible drawer config to everything inside it. content() sends both button clicks to
 * HomePrescheduleTimeslotsViewModel. When no entrypoint is given, UnavailableDestinationTimeslot
 * is used.
 */
package via.rider.features.timeslots.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import via.rider.features.booking_flow.usecases.BookingFlowEntrypoint
import via.rider.features.booking_flow.usecases.BookingFlowEvent
import via.rider.features.booking_flow.viewmodel.BookingFlowViewModel
import via.rider.features.common.drawer.DrawerConfig
import via.rider.features.common.drawer.DrawerLocals
import via.rider.features.common.drawer.DrawerScreen
import via.rider.features.timeslots.viewmodel.HomePrescheduleTimeslotsViewModel

class ReselectTimeslotDrawerScreen(
    bookingFlowEntrypoint: BookingFlowEntrypoint?,
    private val title: String,
    private val subtitle: String,
    private val primaryButtonText: String,
    private val secondaryButtonText: String,
    private val onBack: (() -> Unit)?,
) : DrawerScreen.Modal() {

    /**
     * Only the top-start and top-end sizes are given, so the bottom corners keep the 0dp default
     * and stay square.
     */
    override val shape = RoundedCornerShape(
        24.dp,
        24.dp,
    )

    /**
     * This is resolved once at construction, so the rendered content and the launched event always
     * use the same entrypoint.
     */
    private val entrypoint = bookingFlowEntrypoint ?: BookingFlowEntrypoint.UnavailableDestinationTimeslot

    @Composable
    override fun content() {
        // This uses the default view model factory rather than Hilt, unlike the shared view model
        // in WithScope.
        val skipPartiallyExpandedAccess: HomePrescheduleTimeslotsViewModel = viewModel()

        ReselectTimeslotDrawerContent(
            entrypoint,
            title,
            subtitle,
            primaryButtonText,
            secondaryButtonText,
            onPrimaryButtonClick = skipPartiallyExpandedAccess::cancelFlow,
            onSecondaryButtonClick = skipPartiallyExpandedAccess::onSecondaryButtonClick,
        )
    }

    @Composable
    override fun WithScope(content: @Composable () -> Unit) {
        val sharedViewModel: BookingFlowViewModel = hiltViewModel()

        // Keyed on Unit, so the event is sent once each time this scope enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            sharedViewModel.handleEntrypointEvent(entrypoint, BookingFlowEvent.Alternate)
        }

        // Always enabled, so system back goes to the shared view model instead of the default
        // handling, and a null onBack is passed on unchanged.
        BackHandler(
            enabled = true,
            onBack = { sharedViewModel.onBackPressed(onBack) },
        )

        // These settings reach the content through DrawerLocals and apply only inside this
        // provider.
        CompositionLocalProvider(
            DrawerLocals.config().provides(
                DrawerConfig(
                    skipPartiallyExpandedAccessAvailable = true,
                    dismissible = true,
                ),
            ),
        ) {
            content()
        }
    }
}
