package via.rider.features.home_search_screen.usecase.state_machine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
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
     * [currentAddressType] reports. A field put in edit while none is held (a reset cleared it
     * outside this flow) comes after a null, so that a collector skipping repeats still takes it.
     */
    fun listenEditableState(currentAddressType: () -> AddressType?): Flow<AddressType?> =
        TripStateMachine.Companion.getInstance().stateFlow().transform { state ->
            val addressType = when (state) {
                is EditOriginAddressState<*> -> AddressType.PICKUP
                is EditDestinationAddressState<*> -> AddressType.DROPOFF
                else -> currentAddressType()
            }
            if (addressType != null && currentAddressType() == null) emit(null)
            emit(addressType)
        }
}
