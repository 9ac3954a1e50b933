package via.rider.frontend.response.geocode.address_of_location

import via.rider.frontend.entity.google.GeocodedAddress
import via.rider.frontend.entity.google.Geometry
import via.rider.frontend.entity.google.Status
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.response.GoogleGeocodeResponse

/**
 * Maps the proxy's reverse-geocoding answer to the Google geocode response the app reads.
 */
object AddressOfLocationMapper {

    /**
     * Status.valueOf throws IllegalArgumentException unless the status names a Status constant.
     * A result without a short name is named by its display text; one without a location has no
     * geometry.
     */
    fun mapToGoogleGeocodeResponse(response: AddressOfLocationResponse): GoogleGeocodeResponse =
        GoogleGeocodeResponse(
            response.getUUID(),
            Status.valueOf(response.status),
            response.results.map {
                GeocodedAddress(
                    emptyList(),
                    it.displayText,
                    it.shortName ?: it.displayText,
                    false,
                    it.placeId,
                    it.location?.let { location ->
                        Geometry(null, ViaLatLng(location.lat, location.lng), Geometry.GoogleLocationType.ROOFTOP, null)
                    },
                    emptyList(),
                )
            },
        )
}
