package via.rider.frontend.request.account

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.auth.WhoAmI

/**
 * Body of the logout call. Without credentials of its own the body is sent empty and the request
 * is identified by the credentials the interceptors add.
 */
class LogoutRequest(
    @get:JsonInclude(JsonInclude.Include.NON_NULL)
    @get:JsonProperty("whos_asking")
    val whosAsking: WhoAmI? = null,
)
