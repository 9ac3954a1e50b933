package via.rider.frontend.response.geocode.location_of_address

import via.rider.frontend.entity.google.GeocodedAddress
import via.rider.frontend.entity.google.Geometry
import via.rider.frontend.entity.google.Status
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.response.GoogleGeocodeResponse

object LocationOfAddressMapper {

    /**
     * Status.valueOf throws IllegalArgumentException unless the status string exactly matches a
     * Status constant name, case included.
     */
    fun mapToGoogleGeocodeResponse(locationOfAddressResponse: LocationOfAddressResponse): GoogleGeocodeResponse{
        // An empty results list maps to an empty list of addresses.
        return GoogleGeocodeResponse(
            requestUuid = locationOfAddressResponse.getUUID(),
            status = Status.valueOf(locationOfAddressResponse.status),
            results = locationOfAddressResponse.results.map {
                // Results without a location get null geometry, and a missing shortName falls back
                // to displayText.
                GeocodedAddress(
                    addressComponents = emptyList(),
                    addressShortName = it.shortName ?: it.displayText,
                    formattedAddress = it.displayText,
                    addressIsStreet = true,
                    placeId = it.placeId,
                    geometry = if (it.location != null) Geometry(
                        bounds = null,
                        location = ViaLatLng(
                            latitude = it.location.lat,
                            longitude = it.location.lng
                        ),
                        locationType = Geometry.GoogleLocationType.GEOMETRIC_CENTER,
                        viewport = null
                    ) else null,
                    types = emptyList()
                )
            }
        )
    }

}
