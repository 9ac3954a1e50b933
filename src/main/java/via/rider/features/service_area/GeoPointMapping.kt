package via.rider.features.service_area

import via.rider.features.polygons.GeoPoint
import via.rider.frontend.entity.location.ViaLatLng

/**
 * The point as the polygon lookups take it.
 */
fun ViaLatLng.toGeoPoint(): GeoPoint = GeoPoint(lat, lng)
