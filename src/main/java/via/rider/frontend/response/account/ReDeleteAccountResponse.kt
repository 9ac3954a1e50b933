/*
 * Response to a repeated account deletion request that carries only the uuid passed to
 * BaseResponse.
 */
package via.rider.frontend.response.account

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.infra.frontend.response.BaseResponse

class ReDeleteAccountResponse @JsonCreator constructor(@JsonProperty("uuid") uuid: String?) :
    BaseResponse(uuid)
