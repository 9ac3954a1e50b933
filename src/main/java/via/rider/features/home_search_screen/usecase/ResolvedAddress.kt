package via.rider.features.home_search_screen.usecase

import via.rider.frontend.entity.location.ViaLatLng
import via.rider.model.AddressEntity
import via.rider.model.SuggestionSource

/**
 * A search suggestion turned into a location with its address.
 */
data class ResolvedAddress(
    val latLng: ViaLatLng,
    val address: AddressEntity,
    val source: SuggestionSource,
)
