package via.rider.frontend.response.geocode.search

import via.rider.frontend.entity.google.GeocodedAddressWeb
import via.rider.frontend.entity.google.Status
import via.rider.frontend.response.GoogleGeocodeWebResponse

/**
 * Maps the proxy's autocomplete answer to the Google autocomplete response the app reads: each
 * suggestion is described by its display text (its short name when it has none).
 */
object SearchResponseMapper {

    /** Status.valueOf throws IllegalArgumentException unless the status names a Status constant. */
    fun mapToGoogleGeocodeWebResponse(response: SearchResponse): GoogleGeocodeWebResponse =
        GoogleGeocodeWebResponse(
            response.getUUID(),
            Status.valueOf(response.status),
            response.results.map {
                GeocodedAddressWeb(it.displayText ?: it.shortName, it.placeId, it.dataSource)
            },
        )
}
