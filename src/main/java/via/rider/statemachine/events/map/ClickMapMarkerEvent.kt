/*
 * Marker-click event carrying a MarkerClickPayload, allowed only while in BaseRiderTripState; it
 * is open so the animation canceled and finished events reuse all of it.
 */
package via.rider.statemachine.events.map

import via.rider.statemachine.payload.MarkerClickPayload
import via.rider.statemachine.states.BaseRiderTripState
import via.statemachine.Event
import via.statemachine.State

open class ClickMapMarkerEvent : Event<MarkerClickPayload>() {
    override fun getPayloadClassType(): Class<*> = MarkerClickPayload::class.java

    override fun getSupportedCurrentStates(): List<Class<out State<*>>> = mutableListOf(BaseRiderTripState::class.java)

    /**
     * Subclasses inherit this text, so they also print ClickMapMarkerEvent(); a missing payload or
     * poi prints null.
     */
    override fun toString(): String {
        return "ClickMapMarkerEvent() latlng: ${payload?.poi?.latLng}"
    }

}
