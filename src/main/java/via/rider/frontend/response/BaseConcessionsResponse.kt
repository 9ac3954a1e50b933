/*
 * Abstract base for concession responses. Subclasses supply the decoded values, uuid is also
 * handed to BaseResponse, and every property is open so that subclasses can override it.
 */
package via.rider.frontend.response

import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.rider.concessions.ConcessionActivityTitles
import via.rider.frontend.entity.rider.concessions.ConcessionsSettings
import via.rider.infra.frontend.response.BaseResponse

/**
 * concessionsSettings is the only var, so it can be replaced after construction. The annotations
 * here carry no use-site target and therefore sit on the constructor parameters.
 */
abstract class BaseConcessionsResponse(
    @JsonProperty("uuid") open val uuid: String?,
    @JsonProperty("concessions_data") open var concessionsSettings: List<ConcessionsSettings>?,
    @JsonProperty("success_message") open val concessionSuccessMessage: String?,
    @JsonProperty("form_data") open val concessionActivityTitles: ConcessionActivityTitles?,
    @JsonProperty("success") open val success: Boolean?
) : BaseResponse(uuid)
