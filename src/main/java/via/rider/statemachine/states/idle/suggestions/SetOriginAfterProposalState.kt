/*
 * Origin state that also carries MapMovingStateInterface. It hides the addresses view with
 * ANIMATE_INVISIBLE, whereas the destination counterpart keeps that view visible.
 */
package via.rider.statemachine.states.idle.suggestions

import via.rider.statemachine.AnimatedVisibility
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.idle.SetOriginState
import via.rider.statemachine.states.interfaces.MapMovingStateInterface

class SetOriginAfterProposalState : SetOriginState<IdleStatePayload>(), MapMovingStateInterface<IdleStatePayload> {

    override fun getAddressesViewVisibility(): AnimatedVisibility = AnimatedVisibility.ANIMATE_INVISIBLE
}
