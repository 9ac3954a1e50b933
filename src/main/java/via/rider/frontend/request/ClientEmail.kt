/*
 * Request body fragment holding one email under the JSON key email.
 */
package via.rider.frontend.request

import com.fasterxml.jackson.annotation.JsonProperty

class ClientEmail(
        @get:JsonProperty("email")
        @param:JsonProperty("email")
        val email: String
)
