/*
 * Line-info response holding stops and a polyline path. Jackson builds it through the creator
 * parameters, and the field annotations carry the same keys.
 */
package via.rider.frontend.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.ride.LineStop
import via.rider.infra.frontend.response.BaseResponse

class GetLineInfoResponse @JsonCreator constructor(
    @JsonProperty("uuid") uuid: String?,
    @param:JsonProperty("stops") @field:JsonProperty("stops") val stops: List<LineStop>?,
    @param:JsonProperty("polylines") @field:JsonProperty("polylines") val polylines: List<ViaLatLng>?
) : BaseResponse(uuid) {

    /**
     * Returns true when stops is null or empty and ignores polylines. For example, a response with
     * a path but no stops counts as empty.
     */
    fun isEmpty() : Boolean {
        return (stops.isNullOrEmpty())
    }

}
