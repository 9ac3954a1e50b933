/*
 * Pairs a stop's optional position with a flag that says whether it is the current stop.
 */
package via.rider.frontend.entity.ride

import via.rider.frontend.entity.location.ViaLatLng

data class StationData(
    val location: ViaLatLng?,
    val isCurrentStop: Boolean
)
