/*
 * Destination state that also carries MapMovingStateInterface. Unlike SetOriginAfterProposalState,
 * which hides the addresses view, this state keeps that view ANIMATE_VISIBLE.
 */
package via.rider.statemachine.states.idle.suggestions

import via.rider.statemachine.AnimatedVisibility
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.idle.SetDestinationState
import via.rider.statemachine.states.interfaces.MapMovingStateInterface

class SetDestinationAfterProposalState : SetDestinationState<IdleStatePayload>(),
    MapMovingStateInterface<IdleStatePayload> {

    override fun getAddressesViewVisibility(): AnimatedVisibility = AnimatedVisibility.ANIMATE_VISIBLE
}
