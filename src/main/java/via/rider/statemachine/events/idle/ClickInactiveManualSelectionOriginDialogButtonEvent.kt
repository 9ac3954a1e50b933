/*
 * Typed on Any, yet its payload class override returns Nothing?, which is always null.
 */
package via.rider.statemachine.events.idle

import via.statemachine.Event

class ClickInactiveManualSelectionOriginDialogButtonEvent : Event<Any>() {
    override fun getPayloadClassType(): Nothing? {
        return null
    }
}
