package via.rider.features.authentication.data.network.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails

/**
 * whoAmI is null for a rider holding a JWT: the token travels in the Authorization header instead.
 */
data class ChangePasswordRequestBody @JsonCreator constructor(
    @JsonProperty("whos_asking") val whoAmI: WhoAmI?,
    @JsonProperty("city_id") val cityId: Long,
    @JsonProperty("current_password") val currentPassword: String,
    @JsonProperty("new_password") val newPassword: String,
    @JsonProperty("client_details") val clientDetails: ClientDetails,
    @JsonProperty("sub_services") val subServiceId: List<String>?
)
