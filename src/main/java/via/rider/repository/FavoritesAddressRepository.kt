package via.rider.repository

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import via.rider.RiderApplication
import via.rider.features.authentication.domain.RiderIdResolver
import via.rider.infra.repository.BaseRepository
import via.rider.model.SerializableFavorite

/**
 * The rider's saved places (home, work and other favourites), kept per rider: each rider id has
 * its own list, so a second account on the device does not see the first one's places. The list
 * of the rider signed in now is also published as a flow.
 */
class FavoritesAddressRepository private constructor(
    context: Context,
    private val riderIdResolver: RiderIdResolver,
) : BaseRepository(context, PREFS) {

    private val favoritesState = MutableStateFlow(readFavorites())

    /**
     * The signed-in rider's saved places; updated on every change.
     */
    val favoritesFlow: StateFlow<List<SerializableFavorite>> = favoritesState.asStateFlow()

    private fun key(): String = KEY_PREFIX + (riderIdResolver.resolveRiderId() ?: "anonymous")

    private fun readFavorites(): List<SerializableFavorite> =
        getObject(key(), Array<SerializableFavorite>::class.java)?.toList() ?: emptyList()

    /**
     * The signed-in rider's saved places, read again from storage.
     */
    @Synchronized
    fun getFavorites(): List<SerializableFavorite> = readFavorites().also { favoritesState.value = it }

    /**
     * Replaces the signed-in rider's saved places.
     */
    @Synchronized
    fun saveFavorites(favorites: List<SerializableFavorite>) {
        saveObject(key(), favorites.toTypedArray())
        favoritesState.value = favorites
    }

    /**
     * Adds the place; a home or work place replaces the earlier one of its type.
     */
    @Synchronized
    fun addFavorite(favorite: SerializableFavorite) {
        val current = readFavorites().filterNot {
            it == favorite || (favorite.type == TYPE_HOME || favorite.type == TYPE_WORK) && it.type == favorite.type
        }
        saveFavorites(current + favorite)
    }

    @Synchronized
    fun removeFavorite(favorite: SerializableFavorite) {
        saveFavorites(readFavorites().filterNot { it == favorite })
    }

    fun getHome(): SerializableFavorite? = getFavorites().firstOrNull { it.type == TYPE_HOME }

    fun getWork(): SerializableFavorite? = getFavorites().firstOrNull { it.type == TYPE_WORK }

    companion object {
        const val PREFS = "via.rider.repository.FAVORITES_PREFS"
        private const val KEY_PREFIX = "via.rider.repository.FAVORITES_"
        const val TYPE_HOME = 1
        const val TYPE_WORK = 2

        @Volatile
        private var INSTANCE: FavoritesAddressRepository? = null

        @JvmStatic
        fun getInstance(riderIdResolver: RiderIdResolver): FavoritesAddressRepository =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: FavoritesAddressRepository(RiderApplication.getInstance(), riderIdResolver)
                    .also { INSTANCE = it }
            }
    }
}
