package via.rider.features.home_search_screen.usecase

import via.rider.frontend.entity.location.ViaLatLng
import via.rider.model.AddressEntity
import via.rider.model.SerializableFavorite
import via.rider.model.SuggestionSource
import via.rider.repository.FavoritesAddressRepository

/**
 * Finds the saved favourite at a point and gives its address, labelled with the favourite's type
 * and name.
 */
class ResolveFavoritesAddressUseCase(
    private val favoritesAddressRepository: FavoritesAddressRepository,
) {

    /**
     * Null for a null point or when no favourite lies at it.
     */
    fun resolve(latLng: ViaLatLng?): ResolvedAddress? {
        if (latLng == null) return null
        val favorite = favoritesAddressRepository.getFavorites().firstOrNull { it.isAt(latLng) } ?: return null
        return ResolvedAddress(
            latLng = latLng,
            address = AddressEntity(favorite.desc, favorite.fullAddress, favorite.shortName ?: favorite.name),
            source = SuggestionSource.Favorites(favorite.type, favorite.name.orEmpty()),
        )
    }

    private fun SerializableFavorite.isAt(latLng: ViaLatLng): Boolean =
        latitude == latLng.lat && longitude == latLng.lng
}
