package via.rider.frontend.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.google.SnappedPoint
import via.rider.infra.frontend.response.BaseResponse

/**
 * A path snapped to roads: its points moved onto the nearest roads, in order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class GoogleSnapToRoadResponse @JsonCreator constructor(
    @JsonProperty("uuid") uuid: String?,
    @param:JsonProperty("snappedPoints") @get:JsonProperty("snappedPoints") val snappedPoints: List<SnappedPoint>?,
) : BaseResponse(uuid)
