package via.rider.features.authentication.data.network.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails

/**
 * Built by position from RiderUnauthorizedRequest, in the same field order.
 */
data class RiderUnauthorizedRequestBody @JsonCreator constructor(
    @JsonProperty("city_id") val cityId: Long,
    @JsonProperty("jwt_authenticated") val jwtAuthenticated: Boolean,
    @JsonProperty("whos_asking") val whoAmI: WhoAmI?,
    @JsonProperty("jwt_rider_id") val jwtRiderId: String?,
    @JsonProperty("email") val email: String?,
    @JsonProperty("client_details") val clientDetails: ClientDetails
)
