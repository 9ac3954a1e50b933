/*
 * Turns a stream of origin selections into address search field state. A null origin passes
 * through as an empty field. A non-null origin is held back until both its address and its
 * location resolution are set.
 */
package via.rider.features.home_search_screen.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import via.rider.model.AddressFormatter
import via.rider.model.SuggestionSource
import via.rider.viewmodel.mapactivity.entities.OriginSelection

/**
 * Drops incomplete [OriginSelection] values and maps the rest to [AddressSearchFieldUiState].
 */
internal fun Flow<OriginSelection?>.toSearchFieldAddressContentFlow() =
    this.filter { it == null || (it.address != null && it.locationResolution != null) }
        .map { origin ->
            val formattedAddress = origin
                ?.takeIf { it.address != null }
                ?.let { selection ->
                    AddressFormatter.format(selection.address!!, selection.locationType)
                }
                .orEmpty()
            // A null origin gives false here, because null never equals CurrentLocation.
            val isUserCurrentLocation = origin?.locationType == SuggestionSource.CurrentLocation
            // The filter above lets a non-null origin through only with a resolution, so this is
            // true for every non-null origin and false only for null.
            val isUserSuccessfullyLocated = origin?.locationResolution != null
            val isCurrentLocationInZone = origin?.locationResolution?.isInZone == true
            // Using != false makes a null anywhere in the chain count as isolated. A null origin
            // therefore reports in isolation but not in zone.
            val isCurrentLocationInIsolation = origin?.locationResolution?.isInZoneInIsolationFromOtherLocation != false

            AddressSearchFieldUiState(
                address = formattedAddress,
                isUserCurrentLocation = isUserCurrentLocation,
                isUserSuccessfullyLocated = isUserSuccessfullyLocated,
                isCurrentLocationInZone = isCurrentLocationInZone,
                isCurrentLocationInIsolation = isCurrentLocationInIsolation
            )
        }
