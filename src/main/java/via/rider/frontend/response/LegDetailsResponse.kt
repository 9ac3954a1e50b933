package via.rider.frontend.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.directions.DirectionsLeg
import via.rider.infra.frontend.response.BaseResponse

/**
 * The legs of a multi-leg trip (legs-details endpoint).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LegDetailsResponse @JsonCreator constructor(
    @JsonProperty("uuid") uuid: String?,
    @param:JsonProperty("legs") @get:JsonProperty("legs") val legs: List<DirectionsLeg>?,
) : BaseResponse(uuid)
