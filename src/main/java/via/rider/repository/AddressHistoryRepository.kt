package via.rider.repository

import android.content.Context
import via.rider.infra.repository.BaseRepository
import via.rider.model.SerializableAddress

/**
 * The places the rider searched for and picked, oldest first, at most [MAX_HISTORY_SIZE]. Adding a
 * place that is already there moves it to the end.
 */
class AddressHistoryRepository(context: Context) : BaseRepository(context, PREFS) {

    /**
     * The stored places, oldest first; empty when none.
     */
    val history: List<SerializableAddress>
        @Synchronized get() = getObject(HISTORY, Array<SerializableAddress>::class.java)?.toList() ?: emptyList()

    @Synchronized
    fun add(address: SerializableAddress) {
        val updated = history.filterNot { it.isSamePlace(address) } + address
        saveObject(HISTORY, updated.takeLast(MAX_HISTORY_SIZE).toTypedArray())
    }

    @Synchronized
    fun remove(address: SerializableAddress) {
        saveObject(HISTORY, history.filterNot { it.isSamePlace(address) }.toTypedArray())
    }

    /**
     * The stored places whose description, name or address contains the query (ignoring case),
     * newest first.
     */
    fun search(query: String): List<SerializableAddress> {
        val q = query.trim()
        return history.asReversed().filter { address ->
            q.isEmpty() || listOf(address.desc, address.name, address.shortName, address.fullAddress)
                .any { it?.contains(q, ignoreCase = true) == true }
        }
    }

    @Synchronized
    fun clear() {
        remove(HISTORY)
    }

    private fun SerializableAddress.isSamePlace(other: SerializableAddress): Boolean =
        latitude == other.latitude && longitude == other.longitude && desc == other.desc

    companion object {
        const val PREFS = "via.rider.repository.ADDRESS_HISTORY_PREFS"
        const val HISTORY = "via.rider.repository.ADDRESS_HISTORY"
        const val MAX_HISTORY_SIZE = 20
    }
}
