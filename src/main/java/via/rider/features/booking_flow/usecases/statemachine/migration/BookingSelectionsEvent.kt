/*
 * An event whose payload is BookingSelections, and it reports that class as its payload type.
 */
package via.rider.features.booking_flow.usecases.statemachine.migration

import via.statemachine.Event

class BookingSelectionsEvent : Event<BookingSelections>() {
    override fun getPayloadClassType(): Class<*> = BookingSelections::class.java
}
