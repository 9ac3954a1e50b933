package via.rider.features.home_search_screen.repo

import via.rider.controllers.PoiSuggestionsController
import via.rider.model.SerializableFavorite
import via.rider.repository.FavoritesAddressRepository
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider

/**
 * The home screen's view of the rider's saved places.
 */
class HomeScreenFavoritesRepository(
    private val favoritesAddressRepository: FavoritesAddressRepository,
    private val poiSuggestionsController: PoiSuggestionsController,
    private val originDestinationUserSelectionRepository: UserLocationSelectionProvider,
) {

    /**
     * The saved places that have a location, home and work first, then the others in their saved
     * order. A place already chosen as origin is left out.
     */
    fun getFavorites(): List<SerializableFavorite> {
        val origin = originDestinationUserSelectionRepository.originSelection?.location
        return favoritesAddressRepository.getFavorites()
            .filterNot { it.latitude == 0.0 && it.longitude == 0.0 }
            .filterNot { origin != null && it.latitude == origin.lat && it.longitude == origin.lng }
            .sortedBy { favoriteOrder(it.type) }
    }

    private fun favoriteOrder(type: Int): Int = when (type) {
        FavoritesAddressRepository.TYPE_HOME -> 0
        FavoritesAddressRepository.TYPE_WORK -> 1
        else -> 2
    }
}
