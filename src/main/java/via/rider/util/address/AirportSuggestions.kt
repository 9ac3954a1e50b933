/*
 * Walks the current service area polygons and keeps those flagged as manual whitelist selections
 * in the rider's city. Each one's first vertex becomes its pin. A pin must pass the polygon
 * filter, lie in a 300 m to 50 km window, and sit in a polygon that does not contain the origin.
 * Distances are measured from the origin when one is given, otherwise from the current location.
 */
package via.rider.util.address

import android.location.Location
import android.text.TextUtils
import com.google.maps.android.PolyUtil
import via.rider.RiderRepositoryEntryPoint
import via.rider.features.city.CityManagerProvider
import via.rider.features.polygons.LatLng as GeoPoint
import via.rider.features.service_area.viewmodel.PolygonsUpdateDelegate
import via.rider.frontend.entity.location.CityInfo
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.infra.logging.ViaLogger
import via.rider.interfaces.PolygonFilter
import via.rider.model.SerializableAddress
import via.rider.model.SerializableSuggestion
import via.rider.model.SuggestionType
import via.rider.viewmodel.mapactivity.entities.LocationResolution
import via.rider.viewmodel.mapactivity.getOriginSelection

/**
 * Utility object for building airport (and manual whitelist) suggestions based on service area polygons or manual whitelist of selections.
 * It provides methods to construct a list of suggested airports or manual entries,
 * filtered by the service area matcher and by their distance from the origin or the current location.
 */
object AirportSuggestions {
    private val LOGGER: ViaLogger = ViaLogger.getLogger(AirportSuggestions::class.java)

    @JvmStatic
    fun buildAirportSuggestions(serviceAreaMatcher: PolygonFilter,
                                currentLocation: Location?,
                                originLocation: ViaLatLng?,
                                polygonsUpdateDelegate: PolygonsUpdateDelegate,
                                cityInfo: CityInfo? = CityManagerProvider.get().getCityInfo()
    ): ArrayList<SerializableSuggestion> {
        val suggestions = ArrayList<SerializableSuggestion>()
        // A single Location instance is reused for every candidate and overwritten before each
        // distance check, so it must not be stored.
        val point = Location("")
        val selectedSelection = RiderRepositoryEntryPoint.fromApplication().mapActivityViewModelState.getOriginSelection()
        val pending = selectedSelection?.getLocationResolution() as? LocationResolution.PendingManualAddressSelection
        val serviceAreaModel = polygonsUpdateDelegate.getServiceAreaModel().value
        val polygons = serviceAreaModel?.polygons
        val cityId = cityInfo?.cityId
        // Returns an empty list when there are no polygons or when the origin is still a pending
        // manual address selection, so no suggestions appear until that resolves.
        if (polygons == null || polygons.isEmpty() || pending != null) return suggestions
        for (polygon in polygons) {
            if (!polygon.isManualWhitelistSelection) continue
            val polygonCityId = polygon.cityId
            // A null city skips every polygon, so no suggestions are produced without city info.
            if (cityId == null || polygonCityId != cityId) continue
            val label = polygon.label
            var latitude = 0.0
            var longitude = 0.0
            // The pin is the polygon's first vertex, not its centroid; an empty vertex list leaves
            // both coordinates at 0.0.
            if (polygon.latLngList.isNotEmpty()) {
                latitude = polygon.latLngList[0].latitude
                longitude = polygon.latLngList[0].longitude
            }
            // Any zero coordinate counts as missing, so a pin exactly on the equator or prime
            // meridian is dropped too, as is an empty label.
            if (latitude == 0.0 || longitude == 0.0 || TextUtils.isEmpty(label)) continue
            if (!serviceAreaMatcher.accepts(GeoPoint(latitude, longitude))) continue
            point.setLatitude(latitude)
            point.setLongitude(longitude)
            // Even within range, a candidate is dropped when there is no origin or when the origin
            // already lies inside the polygon, for example a rider standing at the airport. With
            // geodesic false, the polygon edges are straight lines on the Mercator projection.
            if (isWithinDistanceRange(currentLocation, point, 300, 50_000, originLocation)
                && originLocation != null
                && !PolyUtil.containsLocation(originLocation.getGoogleStyleLatLng(), polygon.latLngList, false)
            ) {
                val address = SerializableAddress(latitude, longitude, label)
                val item = SerializableSuggestion(address).apply {
                    suggestionType = if (polygon.isAirport) SuggestionType.SUGGESTION_TYPE_AIRPORT_ELEMENT else SuggestionType.SUGGESTION_TYPE_MANUAL_ELEMENT
                }
                suggestions.add(item)
            }
            // Logs the running count once for each polygon that reaches this point, including ones
            // that were not added.
            LOGGER.debug("AirportSuggestions: 5. suggestions: ${suggestions.size}")
        }
        return suggestions
    }


    /**
     * Prefers the origin over the current location as the reference point. Both bounds are
     * exclusive, so exactly 300 m fails and 300.5 m passes. With no reference point the result is
     * false.
     */
    private fun isWithinDistanceRange(currentLocationFallback: Location?, suggestionLocation: Location, minDistanceInMeters: Int, maxDistanceInMeters: Int, originLocation: ViaLatLng?): Boolean {
        var originLocationObj: Location? = null
        if (originLocation != null) {
            originLocationObj = Location("")
            originLocationObj.setLatitude(originLocation.lat)
            originLocationObj.setLongitude(originLocation.lng)
        }
        if (originLocationObj != null || currentLocationFallback != null) {
            val referenceLocation = originLocationObj ?: currentLocationFallback
            if (referenceLocation != null) {
                val distance = referenceLocation.distanceTo(suggestionLocation)
                return distance > minDistanceInMeters && distance < maxDistanceInMeters
            }
        }
        return false
    }
}
