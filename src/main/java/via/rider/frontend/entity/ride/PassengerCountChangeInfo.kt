/*
 * Carries one nullable server flag that decides whether the passenger count can be changed in WFR.
 */
package via.rider.frontend.entity.ride

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

class PassengerCountChangeInfo @JsonCreator constructor(
    @JsonProperty("disable_passenger_count_change_in_wfr") private val shouldDisablePassengerCountChangeInWFR: Boolean?
) : Serializable {
    /**
     * This getter uses the same JSON key as the constructor parameter, so the flag is written back
     * under the key it was read from.
     */
    @JsonProperty("disable_passenger_count_change_in_wfr")
    fun shouldDisablePassengerCountChangeInWFR(): Boolean? = shouldDisablePassengerCountChangeInWFR
}
