/*
 * Builds the JSON body for the settings request, which defaults to the rider-app group and expands
 * features.
 */
package via.rider.features.flexity_reader.data.network.model

import androidx.compose.runtime.internal.StabilityInferred

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

@StabilityInferred(parameters = 0)
data class FlexityReaderConfigRequestBody
  @JsonCreator
  constructor(
    @param:JsonProperty("settings_group")
    val settingsGroup: String = "rider-app",
    @param:JsonProperty("expand")
    val expandedCapability: List<String> = listOf("features")
  ) {
    companion object {
      /**
       * Shared instance that uses both defaults and serves as the API call's default body.
       */
      val DEFAULT = FlexityReaderConfigRequestBody()
    }
  }
