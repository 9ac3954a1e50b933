/*
 * Refresh reply; its riderTokens, unlike the exchange reply's, is declared non-null.
 */
package via.rider.features.authentication.jwt.data.network.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class RefreshTokenResponse @JsonCreator constructor(
    @JsonProperty("rider_tokens") val riderTokens: RiderTokens
)
