/*
 * Carries the optional GTFS provider name, read from the JSON field gtfs_provider.
 */
package via.rider.features.flexity_reader.data.network.model

import androidx.compose.runtime.internal.StabilityInferred

import com.fasterxml.jackson.annotation.JsonProperty

@StabilityInferred(parameters = 1)
data class FixedRoutesData(@param:JsonProperty("gtfs_provider") val gtfsProvider: String?)
