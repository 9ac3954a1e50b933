package via.rider.frontend.entity.google

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A point of a path moved onto the nearest road, with the index of the point it came from.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SnappedPoint(
    @param:JsonProperty("location") @get:JsonProperty("location") val location: SnappedLocation?,
    @param:JsonProperty("originalIndex") @get:JsonProperty("originalIndex") val originalIndex: Int?,
    @param:JsonProperty("placeId") @get:JsonProperty("placeId") val placeId: String?,
) : Serializable

/** Latitude and longitude as the roads service writes them. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SnappedLocation(
    @param:JsonProperty("latitude") @get:JsonProperty("latitude") val latitude: Double,
    @param:JsonProperty("longitude") @get:JsonProperty("longitude") val longitude: Double,
) : Serializable
