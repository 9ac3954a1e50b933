package via.rider.frontend.entity.google

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * The details of one place: where it is, its short name and its full address.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PlacesResult(
    @param:JsonProperty("geometry") @get:JsonProperty("geometry") val geometry: Geometry?,
    @param:JsonProperty("name") @get:JsonProperty("name") val addressShortName: String?,
    @param:JsonProperty("formatted_address") @get:JsonProperty("formatted_address") val formattedAddress: String?,
) : Serializable
