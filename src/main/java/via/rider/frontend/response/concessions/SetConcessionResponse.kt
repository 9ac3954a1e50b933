/*
 * Jackson-mapped result of setting a concession: a success flag, the updated settings list and a
 * message, all forwarded to BaseConcessionsResponse.
 */
package via.rider.frontend.response.concessions

import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.rider.concessions.ConcessionsSettings
import via.rider.frontend.response.BaseConcessionsResponse

/**
 * Unlike GetConcessionsResponse, this type reads no form_data key, so concessionActivityTitles is
 * always passed up as null.
 */
data class SetConcessionResponse(
    @JsonProperty("uuid")
    override val uuid: String?,
    @JsonProperty("success")
    override val success: Boolean?,
    @JsonProperty("concessions_data")
    override var concessionsSettings: List<ConcessionsSettings>?,
    @JsonProperty("success_message")
    override val concessionSuccessMessage: String?,
) : BaseConcessionsResponse(
    uuid = uuid,
    concessionsSettings = concessionsSettings,
    concessionSuccessMessage = concessionSuccessMessage,
    concessionActivityTitles = null,
    success = success,
)
