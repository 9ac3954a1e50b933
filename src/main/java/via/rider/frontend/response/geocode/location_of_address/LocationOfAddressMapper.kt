/*
 * Converts a LocationOfAddressResponse into a GoogleGeocodeResponse, keeping the request UUID,
 * looking up the status string in Status and rebuilding each result as a GeocodedAddress.
 */
package via.rider.frontend.response.geocode.location_of_address

import via.rider.frontend.entity.google.GeocodedAddress
import via.rider.frontend.entity.google.Geometry
import via.rider.frontend.entity.google.Status
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.response.GoogleGeocodeResponse

object LocationOfAddressMapper {

    /**
     * Results map one to one and keep their order, so an empty results list gives an empty address
     * list; the status string goes to Status.valueOf unchanged, with no fallback for an unknown
     * value.
     */
    fun mapToGoogleGeocodeResponse(locationOfAddressResponse: LocationOfAddressResponse): GoogleGeocodeResponse{
        return GoogleGeocodeResponse(
            locationOfAddressResponse.getUUID(),
            Status.valueOf(locationOfAddressResponse.status),
            locationOfAddressResponse.results.map {
                // A null shortName falls back to displayText, so a result showing "Main St" with
                // no short name fills both fields with "Main St"; a null location gives null
                // geometry, otherwise the point is marked GEOMETRIC_CENTER.
                GeocodedAddress(
                    emptyList(),
                    it.displayText,
                    it.shortName ?: it.displayText,
                    true,
                    it.placeId,
                    if (it.location != null) Geometry(
                        null,
                        ViaLatLng(
                            it.location.lat,
                            it.location.lng
                        ),
                        Geometry.GoogleLocationType.GEOMETRIC_CENTER,
                        null
                    ) else null,
                    emptyList()
                )
            }
        )
    }

}
