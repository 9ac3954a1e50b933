package via.rider.statemachine.events.feedback

import via.statemachine.Event

/**
 * Should be fired whenever the rating rider dialog has been dismissed by the user, without submitting a rate.
 */
class OnRateRideCancelledEvent : Event<Any>() {
  /**
   * The declared payload class is Any, matching the type argument.
   */
  override fun getPayloadClassType(): Class<*> = Any::class.java
}
