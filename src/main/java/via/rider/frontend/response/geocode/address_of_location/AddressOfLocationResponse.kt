package via.rider.frontend.response.geocode.address_of_location

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.UUID
import via.rider.frontend.response.geocode.GeocodeResult
import via.rider.infra.frontend.response.BaseResponse

/**
 * The addresses at a location (reverse geocoding), as the backend's geocoding proxy answers.
 * Like the other proxy answers it carries a fresh random uuid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AddressOfLocationResponse(
    @JsonProperty("status") val status: String,
    @JsonProperty("results") val results: List<GeocodeResult>,
    @JsonProperty("error_message") val errorMsg: String?,
    @JsonProperty("raw_data") val rawData: Any?,
) : BaseResponse(UUID.randomUUID().toString())
