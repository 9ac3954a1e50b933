package via.rider.features.service_area

import via.rider.features.polygons.GeoPoint
import via.rider.frontend.entity.location.ViaLatLng

/**
 * Turns the app's and the map's points into the points the service area code looks up.
 */
object ServiceAreaLookup {
    @JvmStatic
    fun fromLatLng(latLng: com.google.android.gms.maps.model.LatLng): GeoPoint =
        GeoPoint(latLng.latitude, latLng.longitude)

    @JvmStatic
    fun fromLatLng(latLng: ViaLatLng): GeoPoint = GeoPoint(latLng.lat, latLng.lng)
}
