/*
 * Converts a LocationOfPlaceResponse into a GooglePlacesResponse holding a single PlacesResult,
 * keeping the request UUID and looking up the status string in Status.
 */
package via.rider.frontend.response.geocode.location_of_place

import via.rider.frontend.entity.google.Geometry
import via.rider.frontend.entity.google.PlacesResult
import via.rider.frontend.entity.google.Status
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.response.GooglePlacesResponse

object LocationOfPlaceMapper {

    /**
     * The status string goes to Status.valueOf unchanged, with no fallback for an unrecognised
     * value.
     */
    fun mapToGooglePlacesResponse(locationOfPlaceResponse: LocationOfPlaceResponse): GooglePlacesResponse{
        // Only the first result is used; when results is empty, places has no geometry and empty
        // strings.
        val result = locationOfPlaceResponse.results.firstOrNull()

        // Geometry is built only when the first result has a location, typed GEOMETRIC_CENTER;
        // unlike the address mapper, a missing shortName becomes "" rather than displayText, so
        // displayText "Main St" with no shortName gives addressShortName "" and formattedAddress
        // "Main St".
        return GooglePlacesResponse(
            requestUuid = locationOfPlaceResponse.getUUID(),
            status = Status.valueOf(locationOfPlaceResponse.status),
            places = PlacesResult(
                geometry = if (result?.location != null) Geometry(
                    null,
                    ViaLatLng(
                        result.location.lat,
                        result.location.lng
                    ),
                    Geometry.GoogleLocationType.GEOMETRIC_CENTER,
                    null
                ) else null,
                addressShortName = result?.shortName ?: "",
                formattedAddress = result?.displayText ?: ""
            )
        )
    }

}
