package via.rider.util.address.finder

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import via.rider.frontend.entity.google.GeocodedAddress

/**
 * Utility object for finding the best matching [GeocodedAddress] from a list of candidates
 *
 * based on a target location and preferred address types, with an optional max distance threshold.
 */
object GeocodedAddressFinder {
    /**
     * Returns the nearest address that has any of the types and is within the threshold; a null
     * threshold means no limit. Returns null for an empty list or no match.
     */
    private fun findBestMatch(
        location: LatLng,
        geocodedAddresses: List<GeocodedAddress>,
        typeStrings: List<String>,
        maxDistanceThreshold: Int? = null
    ): GeocodedAddress? {
        var bestDistance: Double? = null
        var bestMatch: GeocodedAddress? = null

        for (geocodedAddress in geocodedAddresses) {
            val types = geocodedAddress.types
            val hasAnyMatch = types.intersect(typeStrings).isNotEmpty()
            if (hasAnyMatch) {
                val distance = SphericalUtil.computeDistanceBetween(location, geocodedAddress.geometry.location.getGoogleStyleLatLng())
                // A distance equal to the threshold is kept.
                if (maxDistanceThreshold != null && distance > maxDistanceThreshold) {
                    continue
                }
                // The strict comparison keeps the earlier entry when distances tie.
                if (bestDistance == null || distance < bestDistance) {
                    bestDistance = distance
                    bestMatch = geocodedAddress
                }
            }
        }

        return bestMatch
    }

    /**
     * Finds the best matching [GeocodedAddress] based on a series of type filters and distance thresholds.
     * Tries to match the address by priority: "street_address" within 70 meters, then "point_of_interest"/"establishment"/"transit_station"/"bus_station" within 120 meters,
     * then "route" within 120 meters, then "locality" (no distance limit).
     *
     * @param geocodedAddresses The list of candidate geocoded addresses.
     * @param location The target location as a Google-style LatLng.
     * @return The best matching GeocodedAddress, or null if none found.
     */
    @JvmStatic
    fun findGeocodedAddress(geocodedAddresses: List<GeocodedAddress>, location: LatLng): GeocodedAddress? {
        // The first tier that yields any match wins, even over a closer address in a later tier.
        // For example, a street_address 60 m away beats an establishment 5 m away. A
        // street_address 80 m away is out of range, so an establishment 100 m away is chosen
        // instead.
        var bestMatch = findBestMatch(location, geocodedAddresses, listOf("street_address"), 70)
        if (bestMatch == null) {
            bestMatch = findBestMatch(location, geocodedAddresses, listOf("bus_station", "establishment", "point_of_interest", "transit_station"), 120)
            if (bestMatch == null) {
                bestMatch = findBestMatch(location, geocodedAddresses, listOf("route"), 120)
                if (bestMatch == null) {
                    // With no distance limit, any locality in the list is returned when the
                    // earlier tiers find nothing.
                    bestMatch = findBestMatch(location, geocodedAddresses, listOf("locality"), null)
                }
            }
        }
        return bestMatch
    }
}
