package via.rider.statemachine.events.feedback

import via.statemachine.Event

/**
 * Should be fired when the ride rating has been dismissed.
 */
class OnRateRideDismissedEvent : Event<Any>() {
  /**
   * The declared payload class is Any, matching the type argument.
   */
  override fun getPayloadClassType(): Class<*> = Any::class.java
}
