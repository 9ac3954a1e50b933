package via.rider.features.authentication.jwt.data.network.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * riderTokens is nullable: saveTokens clears storage when the exchange brings no tokens.
 */
data class ExchangeTokenResponse @JsonCreator constructor(
    @JsonProperty("rider_tokens") val riderTokens: RiderTokens?
)
