package via.rider.statemachine.events.legacy

import via.statemachine.Event

/**
 * The legacy screens reset the pickup. A payload of true marks a reset the search screen should not react to.
 */
class LegacyResetPickupEvent : Event<Boolean>() {

    override fun getPayloadClassType(): Class<*> = Boolean::class.javaObjectType
}
