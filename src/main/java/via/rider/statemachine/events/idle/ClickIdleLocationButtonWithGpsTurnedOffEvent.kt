/*
 * Event without a payload: it is typed on Void and returns null as its payload class.
 */
package via.rider.statemachine.events.idle

import via.statemachine.Event

class ClickIdleLocationButtonWithGpsTurnedOffEvent: Event<Void>() {
  override fun getPayloadClassType(): Class<*>? {
    return null
  }
}
