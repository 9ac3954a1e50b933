/*
 * Holds one map location change as a value: which address field changed, the suggestion shown for
 * it, and the entry point that produced it.
 */
package via.rider.features.home_search_screen.usecase.state_machine

import via.rider.features.home_search_screen.model.SearchSuggestion
import via.rider.model.AddressType
import via.rider.model.SearchEntryPoint

data class MapLocationChange(
    val addressType: AddressType,
    val uiModel: SearchSuggestion,
    val selectionOption: SearchEntryPoint,
)
