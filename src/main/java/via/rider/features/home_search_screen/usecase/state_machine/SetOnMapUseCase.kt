/*
 * Dispatches a set-on-map click event with the address type as its payload, so the state machine
 * knows which field the map pick is for.
 */
package via.rider.features.home_search_screen.usecase.state_machine

import via.rider.model.AddressType
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.idle.ClickSetOnMapEvent
import via.statemachine.Event

class SetOnMapUseCase() {
    fun execute(addressType: AddressType) {
        // Uses the shared state machine instance instead of an injected one, and unlike its
        // sibling use cases it does not invalidate history states.
        TripStateMachine.Companion.getInstance().dispatch(
            Event
                .Builder(ClickSetOnMapEvent::class.java)
                .setPayload(addressType),
        )
    }
}
