/*
 * Converts between the server's ETA status strings and enum constants when Jackson reads or writes
 * JSON.
 */
package via.rider.frontend.entity.ride

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import kotlin.jvm.JvmStatic

enum class BookingEtaStatus(serverName: String) {
    HighEta("high_eta")
    ;

    @get:JsonValue
    var serverActionName: String? = serverName

    companion object {
        /**
         * Looks for an exact match on serverActionName and returns null for any unknown string.
         */
        @JsonCreator
        @JvmStatic
        fun forValue(serverActionName: String): BookingEtaStatus? =
            entries.find { it.serverActionName == serverActionName }
    }
}
