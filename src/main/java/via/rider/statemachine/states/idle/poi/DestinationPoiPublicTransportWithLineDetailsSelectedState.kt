/*
 * Marks a destination POI whose public-transport line details are shown by mixing in
 * IdlePublicTransportationLineDetailsInterface. While this state is active, the addresses view is
 * hidden with ANIMATE_GONE.
 */
package via.rider.statemachine.states.idle.poi

import via.rider.statemachine.AnimatedVisibility
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.interfaces.IdlePublicTransportationLineDetailsInterface

open class DestinationPoiPublicTransportWithLineDetailsSelectedState : DestinationPoiMarkerSelectedState(),
    IdlePublicTransportationLineDetailsInterface<IdleStatePayload> {

    override fun getAddressesViewVisibility(): AnimatedVisibility = AnimatedVisibility.ANIMATE_GONE
}
