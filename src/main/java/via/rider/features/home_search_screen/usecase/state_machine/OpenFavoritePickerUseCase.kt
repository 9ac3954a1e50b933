/*
 * Builds an intent for the favorite picker from a search suggestion and hands it to the caller's
 * view action handler as a start-activity event, rather than launching it directly. A
 * favorite-element suggestion with no name and type 1 or 2 opens the picker with only that type.
 * Any other suggestion opens it with type 0, plus the favorite's coordinates and the favorite
 * itself.
 */
package via.rider.features.home_search_screen.usecase.state_machine

import android.content.Context
import android.content.Intent
import via.rider.activities.favorite.search.FavoritePickerActivity
import via.rider.model.SerializableFavorite
import via.rider.model.SerializableSuggestion
import via.rider.model.SuggestionType
import via.rider.statemachine.viewaction.StartActivityViewAction
import via.smvvm.ActionEvent

class OpenFavoritePickerUseCase() {
    fun execute(
        context: Context,
        suggestion: SerializableSuggestion,
        viewActionHandler: (ActionEvent<Any>) -> Unit,
    ) {
        val serializableFavorite: SerializableFavorite? = suggestion.serializableFavorite

        // Example: a favorite-element suggestion whose favorite has an empty name and type 2 gives
        // true and addressType 2, while a named favorite gives false and addressType 0.
        val hasCustomName = suggestion.suggestionType == SuggestionType.SUGGESTION_TYPE_FAVORITE_ELEMENT &&
            serializableFavorite?.name.isNullOrEmpty() &&
            (serializableFavorite?.type == 2 || serializableFavorite?.type == 1)
        val addressType = if (hasCustomName) serializableFavorite?.type else 0

        val intent = Intent(context, FavoritePickerActivity::class.java)
        intent.putExtra("extra.favorite.action", 1)
        intent.putExtra("extra.favorite.address.type", addressType)
        intent.putExtra("extra.start.from.suggestions.bar", true)
        // Pass the favorite's location and the favorite itself to the picker
        if (!hasCustomName) {
            intent.putExtra(
                "via.rider.activities.MapActivity.EXTRA_CURRENT_LOCATION_LAT",
                suggestion.serializableFavorite!!.latLng.lat,
            )
            intent.putExtra(
                "via.rider.activities.MapActivity.EXTRA_CURRENT_LOCATION_LNG",
                suggestion.serializableFavorite!!.latLng.lng,
            )
            intent.putExtra("extra.favorite", suggestion.serializableFavorite)
        }

        // The handler is responsible for starting the activity, so this class needs no activity
        // reference, only a context for building the intent.
        viewActionHandler(
            ActionEvent(
                "start_activity",
                StartActivityViewAction(intent, 5),
            ),
        )
    }
}
