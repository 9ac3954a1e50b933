/*
 * A map element that also exposes start and end coordinates.
 */
package via.rider.features.map

import via.rider.frontend.entity.location.ViaLatLng

interface RouteSegment : MapElement {
    val start: ViaLatLng
    val end: ViaLatLng
}
