/*
 * Holds the JSON body of a location-of-place reply, with the same four fields and JSON names as
 * LocationOfAddressResponse.
 */
package via.rider.frontend.response.geocode.location_of_place

import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.response.geocode.GeocodeResult
import via.rider.infra.frontend.response.BaseResponse
import java.util.UUID

/**
 * Each instance passes a fresh random UUID string to BaseResponse; LocationOfPlaceMapper copies
 * getUUID() into requestUuid.
 */
data class LocationOfPlaceResponse(
    @JsonProperty("status") val status: String,
    @JsonProperty("results") val results: List<GeocodeResult>,
    @JsonProperty("error_message") val errorMsg: String?,
    @JsonProperty("raw_data") val rawData: Any?,
): BaseResponse(UUID.randomUUID().toString())
