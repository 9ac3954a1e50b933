/*
 * Reset event with a Unit payload that also implements ResetToInitialEvent.
 */
package via.rider.statemachine.events.proposal.preschedule

import via.statemachine.Event

class OnPrescheduleMultiLegResetToInitialEvent : Event<Unit>(), ResetToInitialEvent {
   /**
    * Unit.javaClass is the runtime class of the Unit object.
    */
   override fun getPayloadClassType(): Class<*> = Unit.javaClass
}
