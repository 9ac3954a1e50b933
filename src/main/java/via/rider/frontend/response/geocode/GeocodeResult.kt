package via.rider.frontend.response.geocode

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import via.rider.frontend.entity.google.Location

/**
 * One result of the backend's geocoding proxy: the place id, where it is, and how to name it
 * (short name and full display text).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GeocodeResult(
    @param:JsonProperty("place_id") @get:JsonProperty("place_id") val placeId: String?,
    @param:JsonProperty("location") @get:JsonProperty("location") val location: Location?,
    @param:JsonProperty("short_name") @get:JsonProperty("short_name") val shortName: String?,
    @param:JsonProperty("display_text") @get:JsonProperty("display_text") val displayText: String?,
    @param:JsonProperty("data_source") @get:JsonProperty("data_source") val dataSource: String? = null,
) : Serializable
