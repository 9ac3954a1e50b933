/*
 * Describes one recurring option that Jackson builds through the annotated constructor, where only
 * the type is non-nullable. Two helper checks compare that type against enum constants, and
 * Jackson excludes both from JSON.
 */
package via.rider.frontend.entity.ride.recurring

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Class which represents recurring option entity which consists of type, title and subtitle.
 */
data class RecurringOption @JsonCreator constructor(
        @JsonProperty("type")
        @get:JsonProperty("type")
        val type: RecurringType,

        @JsonProperty("title")
        @get:JsonProperty("title")
        val title: String?,

        @JsonProperty("subtitle")
        @get:JsonProperty("subtitle")
        val subTitle: String?
) : Serializable {
    /**
     * True only when the type is the CD constant.
     */
    @get:JsonIgnore
    val isCustomDailyType: Boolean
        get() = RecurringType.CD == this.type

    /**
     * True only when the type is the OT constant, so at most one of the two checks holds.
     */
    @get:JsonIgnore
    val isOneTimeType: Boolean
        get() = RecurringType.OT == this.type
}
