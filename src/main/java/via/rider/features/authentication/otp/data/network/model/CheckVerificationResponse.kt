package via.rider.features.authentication.otp.data.network.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.features.authentication.jwt.data.network.model.RiderTokens
import via.rider.frontend.entity.auth.WhoAmI

/**
 * A code accepted for a known rider carries the rider's identity and tokens; for a new number both
 * may be missing and the rider goes on to sign up.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CheckVerificationResponse @JsonCreator constructor(
    @JsonProperty("my_identity") val whoAmI: WhoAmI?,
    @JsonProperty("message") val message: String?,
    @JsonProperty("rider_tokens") val riderTokens: RiderTokens?
)
