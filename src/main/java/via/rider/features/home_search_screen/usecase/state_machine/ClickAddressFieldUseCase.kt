/*
 * Turns a tap on an address field into a trip state machine event, clearing history states first
 * so the new click starts from a fresh record.
 */
package via.rider.features.home_search_screen.usecase.state_machine

import via.rider.features.home_search_screen.viewmodel.isDropoff
import via.rider.features.home_search_screen.viewmodel.isPickup
import via.rider.model.AddressType
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.idle.ClickDestinationAddressViewEvent
import via.rider.statemachine.events.idle.ClickOriginAddressViewEvent
import via.statemachine.Event

class ClickAddressFieldUseCase(
    private val invalidateHistoryStates: InvalidateHistoryStates,
    private val stateMachine: TripStateMachine,
) {
    fun execute(addressType: AddressType?) {
        invalidateHistoryStates.invalidate()

        when {
            // A null or unrecognized address type matches neither branch, so nothing is
            // dispatched, although history states have already been invalidated above.
            addressType.isPickup() ->
                stateMachine.dispatch(Event.Builder(ClickOriginAddressViewEvent::class.java))

            addressType.isDropoff() ->
                stateMachine.dispatch(Event.Builder(ClickDestinationAddressViewEvent::class.java))
        }
    }
}
