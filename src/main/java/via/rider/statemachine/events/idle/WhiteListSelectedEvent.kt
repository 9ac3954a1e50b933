/*
 * Abstract base of the whitelist selection events that fixes their payload to Unit.
 */
package via.rider.statemachine.events.idle

import via.statemachine.Event

abstract class WhiteListSelectedEvent: Event<Unit>(){
    override fun getPayloadClassType(): Class<Unit> {
        return Unit::class.java
    }
}
