package via.rider.features.authentication.data.network.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.features.authentication.jwt.data.network.model.RiderTokens

/**
 * A password change ends the old session: the reply carries the new legacy identity, the new JWT
 * pair, or both. Each is null when the backend leaves it out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChangePasswordResponse @JsonCreator constructor(
    @JsonProperty("message") val message: String?,
    @JsonProperty("new_identity") val newIdentity: NewIdentity?,
    @JsonProperty("rider_tokens") val riderTokens: RiderTokens?
) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class NewIdentity @JsonCreator constructor(
        @JsonProperty("id") val id: Long,
        @JsonProperty("token") val authToken: String?
    )
}
