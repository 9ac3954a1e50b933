/*
 * Builds the pickup and destination SearchFieldUiModel inside Compose. It collects focus flows
 * from FocusedFieldViewModel and field-state flows from InteractionsViewModel, derives the zone
 * and resolution flags, and passes them to a private factory built on remember. The factory keys
 * each remembered state on its inputs, so text and focus state are recreated when those inputs
 * change, while the FocusRequester lasts across recompositions. Before the first emission, the
 * state is null: the field then counts as in zone and not resolved.
 */
package via.rider.features.home_search_screen.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import via.rider.features.home_search_screen.viewmodel.AddressSearchFieldUiState
import via.rider.features.home_search_screen.viewmodel.FocusedFieldViewModel
import via.rider.features.home_search_screen.viewmodel.InteractionsViewModel
import via.rider.model.AddressType

@Composable
fun createDestinationFieldUiModel(
    focusedModel: FocusedFieldViewModel,
    interactionModel: InteractionsViewModel
): SearchFieldUiModel {
    val isDestinationFocused by focusedModel.destinationFocused.collectAsState(false)
    val destinationState: AddressSearchFieldUiState? by interactionModel.destinationFieldState.collectAsState(initial = null)
    // Empty text counts as in zone whatever the flag says, so "" with isDropoffInZone false gives
    // true, and a null state also gives true.
    val destinationInZone =
        destinationState?.let { it.text.isEmpty() || it.isDropoffInZone } ?: true
    // A null state gives false.
    val destinationLocationResolved = destinationState?.isLocationResolved == true

    // No current-location or greyed-out values are passed here, so the model gets
    // isCurrentLocation false and showGreyedOutAddress null.
    return rememberSearchFieldUiModel(
        addressType = AddressType.DROPOFF,
        text = destinationState?.text,
        isFocused = isDestinationFocused,
        isLocationResolved = destinationLocationResolved,
        isInZone = destinationInZone
    )
}

@Composable
fun createOriginFieldUiModel(
    focusedModel: FocusedFieldViewModel,
    interactionModel: InteractionsViewModel
): SearchFieldUiModel {
    val isOriginFocused by focusedModel.originFocused.collectAsState(false)
    val originState: AddressSearchFieldUiState? by interactionModel.originFieldState.collectAsState(initial = null)
    val originInZone =
        originState?.let { it.text.isEmpty() || it.isPickupInZone } ?: true
    val originLocationResolved = originState?.isLocationResolved == true
    val originIsCurrentLocation = originState?.isCurrentLocation
    // True only when the pickup is resolved and explicitly out of zone; a null state gives false,
    // not null.
    val showGreyedOutAddress = originLocationResolved && originState?.isPickupInZone == false

    return rememberSearchFieldUiModel(
        addressType = AddressType.PICKUP,
        text = originState?.text,
        isFocused = isOriginFocused,
        isLocationResolved = originLocationResolved,
        isInZone = originInZone,
        isCurrentLocation = originIsCurrentLocation,
        showGreyedOutAddress = showGreyedOutAddress
    )
}

/**
 * Creates or remembers a SearchFieldUiModel instance.
 * Uses SnapshotState entries and remember() to create stable references for stability optimization.
 */
@Composable
private fun rememberSearchFieldUiModel(
    addressType: AddressType,
    text: String?,
    isFocused: Boolean,
    isLocationResolved: Boolean,
    isInZone: Boolean? = null,
    isCurrentLocation: Boolean? = null,
    showGreyedOutAddress: Boolean? = null
): SearchFieldUiModel {
    // Keyed on text and focus, so a change to either replaces the state with the cursor at the
    // end, e.g. "Main" gets selection 4; local edits and selection are dropped.
    val textFieldValue = remember(text, isFocused) {
        val valueText = text.orEmpty()
        mutableStateOf(
            TextFieldValue(
                text = valueText,
                selection = TextRange(valueText.length)
            )
        )
    }
    val focusedState = remember(isFocused) {
        mutableStateOf(isFocused)
    }
    // A null isInZone becomes true.
    val isInZoneEntry = remember(isInZone) { derivedStateOf { isInZone.orTrue() } }
    val isCurrentLocationEntry =
        remember(isCurrentLocation) { derivedStateOf { isCurrentLocation.orFalse() } }
    // Has no key, so the same requester is kept for as long as this call stays in composition.
    val focusRequester = remember { FocusRequester() }

    // A new model is built on every run, but it wraps the remembered states; its cachedHash reads
    // isFocused only on first access.
    return SearchFieldUiModel(
        addressType = addressType,
        textFieldValue = textFieldValue,
        isFocused = focusedState,
        isLocationResolved = isLocationResolved,
        focusRequester = focusRequester,
        isInZone = isInZoneEntry.value,
        isCurrentLocation = isCurrentLocationEntry.value,
        showGreyedOutAddress = showGreyedOutAddress
    )
}

private fun Boolean?.orTrue(): Boolean = this ?: true

private fun Boolean?.orFalse(): Boolean = this ?: false
