/*
 * Holds a client token, read from and written to JSON under the key client_token.
 */
package via.rider.frontend.request

import com.fasterxml.jackson.annotation.JsonProperty

class ClientTokenInfo(
        @get:JsonProperty("client_token")
        @param:JsonProperty("client_token")
        val clientToken: String
)
