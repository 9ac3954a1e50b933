/*
 * Response to payment provider initialization; result carries the client token, and uuid goes to
 * BaseResponse.
 */
package via.rider.frontend.request

import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.infra.frontend.response.BaseResponse

class InitPaymentProviderResponse(@JsonProperty("uuid") uuid: String?,
                                  @get:JsonProperty("result") @param:JsonProperty("result") val result: ClientTokenInfo) : BaseResponse(uuid)
