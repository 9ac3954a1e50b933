package via.rider.statemachine.events.map

import via.statemachine.Event

/**
 * The map finished loading.
 */
class MapReadyEvent : Event<Void>() {

    override fun getPayloadClassType(): Class<*>? = null
}
