/*
 * An event that carries no data: both its payload type and its reported payload class are Unit.
 */
package via.rider.features.booking_flow.usecases.statemachine.migration

import via.statemachine.Event

class NoPayloadEvent : Event<Unit>() {
    override fun getPayloadClassType(): Class<*> = Unit::class.java
}
