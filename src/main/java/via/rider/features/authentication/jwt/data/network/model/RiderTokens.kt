package via.rider.features.authentication.jwt.data.network.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * The pair of JWTs the backend issues to a rider: the short-lived ID token sent as the bearer
 * token, and the refresh token that buys a new pair.
 */
data class RiderTokens @JsonCreator constructor(
    @JsonProperty("id_token") val idToken: String,
    @JsonProperty("refresh_token") val refreshToken: String
) : Serializable
