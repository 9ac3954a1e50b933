/*
 * Error event whose payload is an Exception, with Exception declared as its payload class.
 */
package via.rider.statemachine.events.idle

import via.statemachine.Event

// Exception for the error
class HomeTimeslotsErrorEvent: Event<Exception>() {
    override fun getPayloadClassType(): Class<*> {
        return Exception::class.java
    }
}
