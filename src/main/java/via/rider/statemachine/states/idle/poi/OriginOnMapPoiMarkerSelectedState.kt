/*
 * Joins the origin marker-selected state with SetOnMapInterface. Both parents supply
 * getAddressesViewVisibility, so the override has to pick one, and here the interface value
 * applies.
 */
package via.rider.statemachine.states.idle.poi

import via.rider.statemachine.AnimatedVisibility
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.interfaces.SetOnMapInterface

class OriginOnMapPoiMarkerSelectedState : OriginPoiMarkerSelectedState(), SetOnMapInterface<IdleStatePayload> {

    // Takes the interface default rather than the superclass value.
    override fun getAddressesViewVisibility(): AnimatedVisibility =
        super<SetOnMapInterface>.getAddressesViewVisibility()
}
