package via.rider.features.authentication.otp.data.network.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.entity.verification.VerificationType

/**
 * Asks the backend to send a one-time code to the phone, by the given verification type.
 */
data class StartVerificationRequestBody @JsonCreator constructor(
    @JsonProperty("whos_asking") val whoAmI: WhoAmI?,
    @JsonProperty("client_details") val client: ClientDetails,
    @JsonProperty("phone") val phone: String,
    @JsonProperty("country_code") val countryCode: String,
    @JsonProperty("verification_type") val verificationType: VerificationType,
    @JsonProperty("city_id") val operatorId: Long,
    @JsonProperty("sign_up_type") val signUpType: String,
    @JsonProperty("sub_services") val riderConfiguration: List<String>
)
