/*
 * Element drawn as a line through ordered coordinates; latLngs mirrors latLngList.
 */
package via.rider.features.map

import via.rider.frontend.entity.location.ViaLatLng

interface PolylineMapElement : MapElement {
    val latLngList : List<ViaLatLng>

    val latLngs: List<ViaLatLng> get() = latLngList
}
