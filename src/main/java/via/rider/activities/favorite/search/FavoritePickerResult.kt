package via.rider.activities.favorite.search

import android.content.Context
import android.content.Intent
import via.rider.infra.logging.ViaLogger
import via.rider.model.SerializableFavorite
import via.rider.model.SerializableSuggestion
import via.rider.model.SuggestionType
import via.rider.repository.repository.RepositoriesContainer
import via.rider.util.GeocoderUtils

/**
 * Saves what [FavoritePickerActivity] gave back as a favourite place: the chosen suggestion (a Google
 * place is first resolved to its location) with the picker's address type. A favourite the picker
 * edited keeps its id, type and name; a new one gets the next id.
 */
object FavoritePickerResult {
    private val logger = ViaLogger.getLogger(FavoritePickerResult::class.java)

    fun save(context: Context, data: Intent?, onSaved: (SerializableFavorite) -> Unit = {}) {
        val suggestion = data?.getSerializableExtra(FavoritePickerActivity.EXTRA_SELECTED_SUGGESTION) as? SerializableSuggestion ?: return
        val edited = data.getSerializableExtra(FavoritePickerActivity.EXTRA_FAVORITE) as? SerializableFavorite
        val type = edited?.type ?: data.getIntExtra(FavoritePickerActivity.EXTRA_FAVORITE_ADDRESS_TYPE, 0)
        val save: (SerializableSuggestion) -> Unit = { chosen ->
            chosen.serializableFavorite?.let { place ->
                val repository = RepositoriesContainer.getInstance().favoritesAddressRepository
                val id = edited?.id ?: ((repository.getFavorites().maxOfOrNull { it.id } ?: 0) + 1)
                val favorite = SerializableFavorite(id, place.latitude, place.longitude, place.displayName, type, edited?.name ?: place.displayName, place.fullAddress)
                repository.addFavorite(favorite)
                onSaved(favorite)
            }
        }
        if (suggestion.suggestionType != SuggestionType.SUGGESTION_TYPE_PLACE_ELEMENT) return save(suggestion)
        GeocoderUtils.resolveGoogleAddress(context, suggestion, object : GeocoderUtils.Callback {
            override fun onResolved(suggestion: SerializableSuggestion?) {
                suggestion?.let(save)
            }

            override fun onError(throwable: Throwable) = logger.warning("the chosen favourite place has no location", throwable)
        })
    }
}
