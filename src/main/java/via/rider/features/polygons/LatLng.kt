/*
 * Plain latitude/longitude pair for polygon vertices and query points.
 */
package via.rider.features.polygons

data class LatLng(val latitude: Double, val longitude: Double)
