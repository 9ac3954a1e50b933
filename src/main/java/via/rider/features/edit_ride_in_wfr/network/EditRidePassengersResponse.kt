package via.rider.features.edit_ride_in_wfr.network

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.ride.PassengerCountChangeInfo
import via.rider.infra.frontend.response.BaseResponse

/** The outcome of a passenger change; passengerCountChangeInfo holds the new price, if any. */
class EditRidePassengersResponse @JsonCreator constructor(
    @JsonProperty("uuid") uuid: String?,
    @get:JsonProperty("passenger_count_change") @param:JsonProperty("passenger_count_change")
    val passengerCountChangeInfo: PassengerCountChangeInfo?,
) : BaseResponse(uuid)
