package via.rider.statemachine.events.proposal.preschedule.error

import via.statemachine.Event

/**
 * Event for when the OK button of the home timeslots error dialog is clicked
 */
class ClickHomeTimeslotsErrorDialogOkEvent : Event<Void?>() {
    /**
     * Returns null because the event carries no payload; its type is Void?.
     */
    override fun getPayloadClassType(): Class<*>? {
        return null
    }
}
