/*
 * Marker-click variant that inherits payload type, supported states and toString unchanged.
 */
package via.rider.statemachine.events.map

class ClickMapMarkerAnimationFinishedEvent : ClickMapMarkerEvent()
