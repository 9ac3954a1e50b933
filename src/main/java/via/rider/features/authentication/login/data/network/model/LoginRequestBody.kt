/*
 * Jackson-mapped JSON body for the login POST, with cityId and clientDetails sent under the
 * snake_case keys city_id and client_details. All four fields are non-null.
 */
package via.rider.features.authentication.login.data.network.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.clientinfo.ClientDetails

data class LoginRequestBody @JsonCreator constructor(
    @JsonProperty("email") val email: String,
    @JsonProperty("password") val password: String,
    @JsonProperty("city_id") val cityId: Long,
    @JsonProperty("client_details") val clientDetails: ClientDetails
)
