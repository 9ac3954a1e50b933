/*
 * Jackson-mapped login reply carrying the identity, a message and the rider tokens, each nullable,
 * so callers must handle any of them being absent.
 */
package via.rider.features.authentication.login.data.network.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.features.authentication.jwt.data.network.model.RiderTokens
import via.rider.frontend.entity.auth.WhoAmI

data class LoginResponse @JsonCreator constructor(
    @JsonProperty("my_identity") val whoAmI: WhoAmI?,
    @JsonProperty("message") val message: String?,
    @JsonProperty("rider_tokens") val riderTokens: RiderTokens?
)
