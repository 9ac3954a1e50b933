/*
 * Describes one consent type read from JSON by key, name, description and editable flag, and it
 * can be Java-serialized.
 */
package via.rider.frontend.entity.rider.configurations

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

class ConfigurationConsentType(
    @JsonProperty("key") val key: String?,
    @JsonProperty("name") val name: String?,
    @JsonProperty("editable") val editable: Boolean?,
    @JsonProperty("description") val description: String?
) : Serializable
