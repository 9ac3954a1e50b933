/*
 * Makes the origin timetable POI state also a SetOnMapInterface. Its override settles the clash
 * between the two inherited getAddressesViewVisibility implementations by keeping the superclass
 * ANIMATE_GONE, so the addresses view still hides.
 */
package via.rider.statemachine.states.idle.poi

import via.rider.statemachine.AnimatedVisibility
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.interfaces.SetOnMapInterface

class OriginOnMapPoiPublicTransportWithTimetableSelectedState : OriginPoiPublicTransportWithTimetableSelectedState(),
    SetOnMapInterface<IdleStatePayload> {

    // Keeps the superclass value rather than the interface default.
    override fun getAddressesViewVisibility(): AnimatedVisibility =
        super<OriginPoiPublicTransportWithTimetableSelectedState>.getAddressesViewVisibility()
}
