package via.rider.statemachine.states.idle.suggestions

import via.rider.statemachine.payload.EditIdleAddressStatePayload
import via.rider.statemachine.states.idle.IdleState

/**
 * The rider edits the origin address in the search field and picks from its suggestions. The
 * payload holds the text of the address inputs.
 */
open class EditOriginAddressState<Payload : EditIdleAddressStatePayload> : IdleState<Payload>() {

    override fun getPayloadClassType(): Class<*> = EditIdleAddressStatePayload::class.java
}
