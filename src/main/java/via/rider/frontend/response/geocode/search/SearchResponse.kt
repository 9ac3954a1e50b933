package via.rider.frontend.response.geocode.search

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.UUID
import via.rider.frontend.response.geocode.GeocodeResult
import via.rider.infra.frontend.response.BaseResponse

/**
 * Autocomplete suggestions for typed text, as the backend's geocoding proxy answers. Like the
 * other proxy answers it carries a fresh random uuid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchResponse(
    @JsonProperty("status") val status: String,
    @JsonProperty("results") val results: List<GeocodeResult>,
    @JsonProperty("error_message") val errorMsg: String?,
    @JsonProperty("raw_data") val rawData: Any?,
) : BaseResponse(UUID.randomUUID().toString())
