package via.rider.features.flexity_reader.data.network.model

import androidx.compose.runtime.internal.StabilityInferred

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * lyftModesRideTypes is nullable, so an absent list must be handled separately from an empty one.
 */
@StabilityInferred(parameters = 0)
/**
 * The provider-specific data for available external providers
 *
 * @param lyftModesRideTypes the ride types available for Lyft (only for Lyft)
 */
data class ExternalProviderData(@param:JsonProperty("lyft_modes_ride_types") val lyftModesRideTypes: List<String>?)
