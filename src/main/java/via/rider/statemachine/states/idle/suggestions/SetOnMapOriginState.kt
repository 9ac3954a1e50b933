/*
 * Serves as the generic base for on-map origin states by joining SetOriginState with
 * SetOnMapInterface. Subclasses that declare no override inherit its ANIMATE_INVISIBLE addresses
 * view.
 */
package via.rider.statemachine.states.idle.suggestions

import via.rider.statemachine.AnimatedVisibility
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.idle.SetOriginState
import via.rider.statemachine.states.interfaces.SetOnMapInterface

open class SetOnMapOriginState<Payload : IdleStatePayload> : SetOriginState<Payload>(), SetOnMapInterface<Payload> {

    override fun getAddressesViewVisibility(): AnimatedVisibility = AnimatedVisibility.ANIMATE_INVISIBLE
}
