/*
 * Unlike other payload-less events, it reports Void::class.java rather than null.
 */
package via.rider.statemachine.events.idle

import via.statemachine.Event

class ClickRefreshEmailVerificationEvent : Event<Void>(){
    override fun getPayloadClassType(): Class<Void> {
        return Void::class.java
    }
}
