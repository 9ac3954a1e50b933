/*
 * Marks a destination POI with a public-transport timetable by mixing in
 * IdlePublicTransportationTimetableInterface. It hides the addresses view with ANIMATE_GONE, a
 * value its on-map subclass keeps.
 */
package via.rider.statemachine.states.idle.poi

import via.rider.statemachine.AnimatedVisibility
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.interfaces.IdlePublicTransportationTimetableInterface

open class DestinationPoiPublicTransportWithTimetableSelectedState : DestinationPoiMarkerSelectedState(),
    IdlePublicTransportationTimetableInterface<IdleStatePayload> {

    override fun getAddressesViewVisibility(): AnimatedVisibility = AnimatedVisibility.ANIMATE_GONE
}
