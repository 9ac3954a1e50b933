package via.rider.statemachine.events.feedback

import via.statemachine.Event

/**
 * Should be fired whenever the rating rider has been submitted by the user.
 */
class OnRateRideSubmittedEvent : Event<Any>() {
  /**
   * The declared payload class is Any, matching the type argument.
   */
  override fun getPayloadClassType(): Class<*> = Any::class.java
}
