/*
 * Map element placed at a single coordinate and identified by its inherited id.
 */
package via.rider.features.map

import via.rider.frontend.entity.location.ViaLatLng

interface LatLngMapElement : MapElement {
    val latLng: ViaLatLng
}
