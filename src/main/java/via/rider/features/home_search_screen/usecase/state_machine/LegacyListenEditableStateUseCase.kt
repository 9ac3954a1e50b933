package via.rider.features.home_search_screen.usecase.state_machine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import via.rider.model.AddressType
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.states.idle.suggestions.EditDestinationAddressState
import via.rider.statemachine.states.idle.suggestions.EditOriginAddressState

/**
 * Follows the trip state machine's address-editing states: editing the origin focuses the pickup
 * field, editing the destination the dropoff field.
 */
class LegacyListenEditableStateUseCase {

    /**
     * Emits the field that each new state puts in edit; any other state keeps the field that
     * [currentAddressType] reports.
     */
    fun listenEditableState(currentAddressType: () -> AddressType?): Flow<AddressType?> =
        TripStateMachine.Companion.getInstance().stateFlow().map { state ->
            when (state) {
                is EditOriginAddressState<*> -> AddressType.PICKUP
                is EditDestinationAddressState<*> -> AddressType.DROPOFF
                else -> currentAddressType()
            }
        }
}
