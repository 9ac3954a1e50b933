package via.rider.features.authentication.signup.data.network.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.features.authentication.jwt.data.network.model.RiderTokens
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.infra.entity.announcement.Announcement

/**
 * The new rider's identity and tokens, with the texts shown on the map after sign-up: the welcome
 * message, the wheelchair-accessible (WAV) message with its web and app links, and an optional
 * email-verification announcement.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CreateAccountResponse @JsonCreator constructor(
    @JsonProperty("my_identity") val whoAmI: WhoAmI?,
    @JsonProperty("rider_tokens") val riderTokens: RiderTokens?,
    @JsonProperty("message") val message: String?,
    @JsonProperty("wav_message") val wavMessage: String?,
    @JsonProperty("message_for_wav") val messageForWav: String?,
    @JsonProperty("web_link") val webLink: String?,
    @JsonProperty("app_link") val appLink: String?,
    @JsonProperty("email_verification_announcement") val emailVerificationAnnouncement: Announcement?
)
