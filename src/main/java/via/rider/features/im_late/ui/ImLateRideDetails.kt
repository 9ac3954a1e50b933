/*
 * Renders a late-rider screen showing the ride's addresses, a pickup time picker and book and
 * dismiss buttons, all driven by two request-state flows supplied by the caller. The time-slot
 * flow decides what the picker area shows. The time-slot and fee flows together decide, in a
 * background collection, whether the book button is enabled. Selecting a slot, booking and
 * dismissing are reported through callbacks, so this composable holds no ride state beyond that
 * enable flag.
 */
package via.rider.features.im_late.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelvevan.design_system.DesignSystemTheme
import com.pelvevan.design_system.atom.PlexBox
import com.pelvevan.design_system.atom.PlexCtaButton
import com.pelvevan.design_system.atom.PlexCtaButtonStyles
import com.pelvevan.design_system.molecule.plex_text_wheel_picker.models.PlexTextWheelPickerUIModel
import com.pelvevan.design_system.molecule.plex_text_wheel_picker.ui.PlexTextWheelPicker
import com.pelvevan.design_system.molecule.plex_text_wheel_picker.ui.PlexTextWheelPickerPlaceholder
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import via.rider.analytics.logs.trip.prescheduling.PreschedulerAnalyticsContext
import via.rider.analytics.logs.trip.prescheduling.PreschedulerTimeslotsSelectorAnalyticsEvent
import via.rider.analytics.trackEvent
import via.rider.features.common.viewmodel.RequestState
import via.rider.features.im_late.models.ImLateRideDetailsModel
import via.rider.frontend.response.GetCancellationDetailsResponse
import via.rider.infra.utils.AccessibilityUtils
import warwick.uni.R

/**
 * The fee flow is never shown here; it only gates the book button, while the time-slot flow is
 * both rendered and used for that gate.
 */
@Composable
fun ImLateRideDetails(
    modifier: Modifier = Modifier,
    model: ImLateRideDetailsModel,
    onNavigateToConfirmation: () -> Unit,
    timeSlotsState: StateFlow<RequestState<List<PlexTextWheelPickerUIModel>>>,
    feeState: StateFlow<RequestState<GetCancellationDetailsResponse>>,
    onSelectedTimeSlot: (selectedTimeSlot: PlexTextWheelPickerUIModel) -> Unit,
    onDismiss: () -> Unit
) {
    // Reading the collected value recomposes this function on each time-slot state change,
    // switching between spinner, placeholder and picker.
    val timeSlots = timeSlotsState.collectAsState().value
    // Held across recompositions but not keyed on the ride, and nothing here sets it back to
    // false, so once enabled the button stays enabled while this composable is shown.
    var canGoToNextScreen by remember { mutableStateOf(false) }

    // Keyed on the ride id, so the analytics event and the collection below restart only when a
    // different ride is passed, not on every recomposition.
    LaunchedEffect(model.rideId) {
        trackEvent(
            PreschedulerTimeslotsSelectorAnalyticsEvent(
                "departure",
                PreschedulerAnalyticsContext(null, null, rideId = model.rideId.toString()),
                null
            )
        )
        // The combined collection never completes on its own and runs until the effect's scope is
        // cancelled, either by leaving composition or by a ride id change.
        launch {
            // Booking is enabled only once both the time slots and the fee have loaded
            combine(timeSlotsState, feeState) { timeSlotsVs, feeVs ->
                if (timeSlotsVs is RequestState.Success && feeVs is RequestState.Success) {
                    // Only the case where both are Success is handled; loading or error states
                    // leave the flag unchanged rather than clearing it.
                    canGoToNextScreen = true
                }
            }.collect()
        }
    }

    Column(
        modifier = modifier
            .background(DesignSystemTheme.colors.background)
            .padding(
                horizontal = DesignSystemTheme.dimensions.medium,
                vertical = DesignSystemTheme.dimensions.large,
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(R.string.ride_details),
            modifier = Modifier.padding(bottom = DesignSystemTheme.dimensions.medium),
            style = DesignSystemTheme.typography.heading
                .copy(color = DesignSystemTheme.colors.primary)
        )

        RideAddresses(pickUpPoint = model.origin.geocodedAddress, destinationPoint = model.destination.geocodedAddress)

        Text(
            stringResource(R.string.set_pickup_time),
            modifier = Modifier.padding(
                top = DesignSystemTheme.dimensions.large,
                bottom = DesignSystemTheme.dimensions.medium,
            ),
            style = DesignSystemTheme.typography.heading
                .copy(color = DesignSystemTheme.colors.primary)
        )

        // Loading shows a fixed-height spinner, Error shows a static placeholder, and Success
        // shows the interactive picker.
        when (timeSlots) {
            is RequestState.Loading -> {
                PlexBox(modifier.height(135.dp), Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
            is RequestState.Error -> PlexTextWheelPickerPlaceholder()
            is RequestState.Success -> {
                // Tapping a picker item goes straight to confirmation, giving a booking path that
                // does not depend on the enable flag. With the screen reader on, the double-tap
                // description and the peek-item setting support this path.
                PlexTextWheelPicker(
                    uiModelList = timeSlots.value,
                    onUiModelSelected = onSelectedTimeSlot,
                    doNotAnnouncePeekItem = AccessibilityUtils.isVoiceOverEnabled(),
                    onItemClick = onNavigateToConfirmation,
                    contentDescription = stringResource(R.string.talkback_double_tap_to_book_a_new_ride)
                )
            }
        }

        // With the screen reader on, this button is omitted and booking happens only through the
        // picker item tap.
        if (!AccessibilityUtils.isVoiceOverEnabled()) {
            PlexCtaButton(
                text = stringResource(R.string.book_new_ride),
                modifier = Modifier.padding(top = DesignSystemTheme.dimensions.large),
                style = PlexCtaButtonStyles.primary,
                enabled = canGoToNextScreen,
                onClick = onNavigateToConfirmation
            )
        }

        // Dismiss is always shown and always enabled, whatever state either flow is in.
        PlexCtaButton(
            text = stringResource(R.string.dismiss),
            modifier = Modifier.padding(top = DesignSystemTheme.dimensions.xlarge),
            style = PlexCtaButtonStyles.secondary,
            onClick = onDismiss
        )
    }
}
