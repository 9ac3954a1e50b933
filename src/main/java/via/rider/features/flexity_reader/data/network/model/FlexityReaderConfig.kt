package via.rider.features.flexity_reader.data.network.model

import androidx.compose.runtime.internal.StabilityInferred

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This class is also stored as JSON in shared preferences. Renaming a JSON property makes
 * previously saved configs unreadable.
 */
@StabilityInferred(parameters = 0)
/**
 * The current Flexity Reader configuration for the client type
 *
 * @param flexityReaderSettings the Flexity Reader settings
 * @param growthBookFeatureToggles the Growthbook feature toggles
 */
data class FlexityReaderConfig(
  @param:JsonProperty("settings") val flexityReaderSettings: FlexityReaderLocaleConfig?,
  @param:JsonProperty("features") val growthBookFeatureToggles: GrowthBookFeatureToggles?
)
