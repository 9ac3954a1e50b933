/*
 * Clears the pickup or dropoff search field when the user closes the matching manual-selection
 * list dialog. The trip state machine's event flow is narrowed to the two close-button events, and
 * each is mapped through a class-keyed table to an address type. That address type's selected
 * suggestion is then set to null and its query source to an empty string. The suspending method
 * keeps collecting as long as the event flow emits, so it needs a coroutine scope that lives while
 * resets are wanted.
 */
package via.rider.features.home_search_screen.usecase.state_machine

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import via.rider.features.home_search_screen.usecase.data_sources.QueryDataSource
import via.rider.features.home_search_screen.usecase.data_sources.SearchStateDataSource
import via.rider.features.home_search_screen.viewmodel.isPickup
import via.rider.model.AddressType
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.idle.ClickManualSelectionDestinationListDialogCloseButtonEvent
import via.rider.statemachine.events.idle.ClickManualSelectionOriginListDialogCloseButtonEvent

class LegacyListenResetAddressFieldUseCase(
    private val originQueryDataSource: QueryDataSource,
    private val destinationQueryDataSource: QueryDataSource,
    private val selectedSuggestionFlowDataSource: SearchStateDataSource
) {
    // Maps each dialog close event to the address field it belongs to.
    private val addressTypesByEvent: Map<Class<*>, AddressType> = mapOf(
        ClickManualSelectionOriginListDialogCloseButtonEvent::class.java to AddressType.PICKUP,
        ClickManualSelectionDestinationListDialogCloseButtonEvent::class.java to AddressType.DROPOFF
    )

    /**
     * collectLatest cancels a reset that is still suspended when a newer close event arrives, so
     * only the latest close finishes its reset.
     */
    suspend fun resetAddressFieldsOnClose() {
        // Keys are matched by exact class, so subclasses of the two close events are dropped; a
        // null event has no class and fails the filter too.
        TripStateMachine.Companion.getInstance().getEventFlow()
            .filter { event ->
                addressTypesByEvent.keys.any { eventType -> event?.javaClass == eventType }
            }
            .filterNotNull()
            .mapNotNull { event ->
                addressTypesByEvent[event::class.java]
            }
            .collectLatest { addressType ->
                if (addressType.isPickup()) {
                    selectedSuggestionFlowDataSource.updateSelectedSuggestion(null, AddressType.PICKUP)
                    originQueryDataSource.setQuery("")
                } else {
                    selectedSuggestionFlowDataSource.updateSelectedSuggestion(null, AddressType.DROPOFF)
                    destinationQueryDataSource.setQuery("")
                }
            }

    }
}
