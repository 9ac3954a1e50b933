package via.rider.frontend.entity.directions

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import via.rider.activities.multileg.MultiLegType
import via.rider.features.intermodal.model.MultiLegTypeProvider

/**
 * A leg of a route drawn on the map: its type, its encoded path and whether its vehicle can be
 * tracked live.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RouteLeg(
    @param:JsonProperty("type") @get:JsonProperty("type") val type: String?,
    @param:JsonProperty("polyline") @get:JsonProperty("polyline") val polyline: String?,
    @param:JsonProperty("color") @get:JsonProperty("color") val color: String? = null,
    @param:JsonProperty("is_trackable") @get:JsonProperty("is_trackable") val trackable: Boolean = false,
) : MultiLegTypeProvider, Serializable {

    @get:JsonIgnore
    override val multiLegType: MultiLegType?
        get() = MultiLegType.fromType(type)

    fun isTrackable(): Boolean = trackable
}
