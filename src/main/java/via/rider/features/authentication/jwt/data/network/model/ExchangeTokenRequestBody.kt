package via.rider.features.authentication.jwt.data.network.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.auth.WhoAmI

/**
 * Trades the legacy identity (rider id and auth token) for a JWT pair.
 */
data class ExchangeTokenRequestBody @JsonCreator constructor(
    @JsonProperty("whos_asking") val whoAmI: WhoAmI
)
