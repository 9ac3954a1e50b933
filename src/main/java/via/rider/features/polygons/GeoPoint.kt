package via.rider.features.polygons

/**
 * A point given by latitude and longitude, as the polygon code takes it.
 */
typealias GeoPoint = LatLng
