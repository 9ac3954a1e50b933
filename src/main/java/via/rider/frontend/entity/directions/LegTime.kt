package via.rider.frontend.entity.directions

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A time of a leg (pickup, drop-off, departure): the moment in unix seconds and the time zone it
 * is shown in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LegTime(
    @param:JsonProperty("unix_time") @get:JsonProperty("unix_time") val unixTime: Long?,
    @param:JsonProperty("timezone") @get:JsonProperty("timezone") val timezone: String?,
) : Serializable
