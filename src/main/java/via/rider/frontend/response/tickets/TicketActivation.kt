/*
 * Wraps one nullable Float activation timestamp read from JSON key activation_ts.
 */
package via.rider.frontend.response.tickets

import com.fasterxml.jackson.annotation.JsonProperty

class TicketActivation(
    @JsonProperty("activation_ts")
    val activationTimeStamp: Float?
)
