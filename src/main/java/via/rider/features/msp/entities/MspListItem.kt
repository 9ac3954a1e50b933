/*
 * Pairs a name with a coordinate for one MSP list entry.
 */
package via.rider.features.msp.entities

import via.rider.frontend.entity.location.ViaLatLng

data class MspListItem(
    val name: String,
    val latLng: ViaLatLng,
)
