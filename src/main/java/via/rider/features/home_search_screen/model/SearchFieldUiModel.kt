package via.rider.features.home_search_screen.model

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import via.rider.model.AddressType

/**
 * UI model for a search field (pickup or destination) in the search screen.
 * Contains all the state and data needed to render the field.
 * [cachedHash] is computed lazily from the address type, focus, zone and current-location flags.
 */
data class SearchFieldUiModel(
    val addressType: AddressType,
    val textFieldValue: MutableState<TextFieldValue>,
    val isFocused: MutableState<Boolean>,
    val isLocationResolved: Boolean,
    val focusRequester: FocusRequester,
    val isInZone: Boolean,
    val isCurrentLocation: Boolean,
    val showGreyedOutAddress: Boolean?,
) {
    /**
     * Computed once, on first read. Later writes to isFocused do not change it.
     */
    val cachedHash: Int by lazy { computeHash() }

    /**
     * Covers address type, focus, zone and current-location only. Text, resolution and greyed-out
     * state are ignored.
     */
    private fun computeHash(): Int {
        var result = addressType.hashCode()
        result += isFocused.value.hashCode()
        result += isInZone.hashCode()
        result += isCurrentLocation.hashCode()
        return result
    }
}
