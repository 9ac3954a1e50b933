package via.rider.statemachine.events.activity

import via.statemachine.Event

/**
 * The activity's back button was pressed. Any state may receive it; the handler of the current state decides where back leads.
 */
class ClickActivityBackButtonEvent : Event<Void>() {

    override fun getPayloadClassType(): Class<*>? = null
}
