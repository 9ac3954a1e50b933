package via.rider.features.home_search_screen.repo

import via.rider.model.SerializableAddress
import via.rider.repository.AddressHistoryRepository

/**
 * The home screen's view of the address history: searches the places the rider picked before.
 */
class HomeScreenAddressHistoryRepository(
    private val addressHistoryRepository: AddressHistoryRepository
) {

    /**
     * The stored places matching [query], newest first; an empty query matches them all.
     */
    fun search(query: String): List<SerializableAddress> =
        addressHistoryRepository.search(query)
}
