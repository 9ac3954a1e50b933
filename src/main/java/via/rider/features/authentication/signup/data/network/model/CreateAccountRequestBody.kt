/*
 * Sign-up request, built from the rider's entered details and the client and city context. Jackson
 * reads and writes it under the snake_case keys shown, and every field is required and non-null.
 */
package via.rider.features.authentication.signup.data.network.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.entity.ride.LocationObject
import via.rider.frontend.entity.rider.RiderInfo

data class CreateAccountRequestBody @JsonCreator constructor(
    @JsonProperty("rider_info") val riderInfo: RiderInfo,
    @JsonProperty("client_details") val clientDetails: ClientDetails,
    @JsonProperty("city_id") val cityId: Long,
    @JsonProperty("location") val location: LocationObject,
    @JsonProperty("sign_up_type") val signUpType: String,
    @JsonProperty("needs_client_time") val needsClientTime: Boolean
)
