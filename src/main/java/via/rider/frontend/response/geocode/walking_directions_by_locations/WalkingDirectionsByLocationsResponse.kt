package via.rider.frontend.response.geocode.walking_directions_by_locations

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import java.util.UUID
import via.rider.frontend.entity.google.Location
import via.rider.infra.frontend.response.BaseResponse

/**
 * Walking directions between two locations, as the backend's geocoding proxy answers: routes,
 * each of legs made of steps. Like the other proxy answers it carries a fresh random uuid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WalkingDirectionsByLocationsResponse(
    @JsonProperty("status") val status: String,
    @JsonProperty("routes") val routes: List<WalkingRoute>?,
    @JsonProperty("error_message") val errorMsg: String?,
    @JsonProperty("raw_data") val rawData: Any?,
) : BaseResponse(UUID.randomUUID().toString())

/** One walking route and its summary. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WalkingRoute(
    @JsonProperty("summary") val summary: String?,
    @JsonProperty("legs") val legs: List<WalkingLeg>?,
) : Serializable

/** A leg of a walking route, from one address to the next. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WalkingLeg(
    @JsonProperty("start_location") val startLocation: Location?,
    @JsonProperty("end_location") val endLocation: Location?,
    @JsonProperty("start_address") val startAddress: String?,
    @JsonProperty("end_address") val endAddress: String?,
    @JsonProperty("steps") val steps: List<WalkingStep>?,
) : Serializable

/** One step of a leg: where it starts and ends, what to do, and its encoded polyline. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WalkingStep(
    @JsonProperty("start_location") val startLocation: Location?,
    @JsonProperty("end_location") val endLocation: Location?,
    @JsonProperty("instructions") val instructions: String?,
    @JsonProperty("polyline") val polyline: String?,
) : Serializable
