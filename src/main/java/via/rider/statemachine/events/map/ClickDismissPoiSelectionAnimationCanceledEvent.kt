/*
 * Canceled-animation event whose payload type is Void, so it carries nothing.
 */
package via.rider.statemachine.events.map

import via.statemachine.Event

class ClickDismissPoiSelectionAnimationCanceledEvent : Event<Void?>() {
    override fun getPayloadClassType(): Class<Void> = Void::class.java
}
