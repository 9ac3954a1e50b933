/*
 * Jackson-mapped result of fetching a rider's concessions. The titles, settings list and success
 * message are forwarded to BaseConcessionsResponse, and the ids stay only here.
 */
package via.rider.frontend.response.concessions

import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.rider.concessions.ConcessionActivityTitles
import via.rider.frontend.entity.rider.concessions.ConcessionsSettings
import via.rider.frontend.response.BaseConcessionsResponse

/**
 * As a data class, its equality and copy cover these five properties; success is always passed up
 * as null because no success key is read, and concessionsSettings is a var override, so it can be
 * reassigned after parsing.
 */
data class GetConcessionsResponse(
    @JsonProperty("uuid")
    override val uuid: String?,
    @JsonProperty("concession_ids")
    val concessionIds: List<Int>?,
    @JsonProperty("form_data")
    override val concessionActivityTitles: ConcessionActivityTitles?,
    @JsonProperty("concessions_data")
    override var concessionsSettings: List<ConcessionsSettings>?,
    @JsonProperty("success_message")
    override val concessionSuccessMessage: String?,
) : BaseConcessionsResponse(
    uuid = uuid,
    concessionsSettings = concessionsSettings,
    concessionSuccessMessage = concessionSuccessMessage,
    concessionActivityTitles = concessionActivityTitles,
    success = null,
)
