/*
 * Void-typed event with no payload, so its payload class is null.
 */
package via.rider.statemachine.events.idle

import via.statemachine.Event

class ClickIdleEnableLocationServicesDialogPositiveEvent: Event<Void>() {
  override fun getPayloadClassType(): Class<*>? {
    return null
  }
}
