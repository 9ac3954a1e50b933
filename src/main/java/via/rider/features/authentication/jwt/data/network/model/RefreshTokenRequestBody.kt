/*
 * Request body that carries the stored refresh token under the refresh_token key.
 */
package via.rider.features.authentication.jwt.data.network.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class RefreshTokenRequestBody @JsonCreator constructor(
    @JsonProperty("refresh_token") val refreshToken: String
)
