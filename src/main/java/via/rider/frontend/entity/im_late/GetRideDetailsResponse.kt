/*
 * Jackson builds this reply through the annotated constructor, mapping each key under "bookings"
 * to a BookingDetails and passing uuid to BaseResponse.
 */
package via.rider.frontend.entity.im_late

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.infra.frontend.response.BaseResponse

class GetRideDetailsResponse @JsonCreator constructor(
    @JsonProperty("uuid") uuid: String?,
    @JsonProperty("bookings") val bookings: Map<String, BookingDetails>) : BaseResponse(uuid)
