package via.rider.features.home_search_screen.model

import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.LatLng
import via.rider.model.SerializableSuggestion
import via.rider.model.SuggestionSource
import via.rider.model.SuggestionType

/**
 * One row of the home search results: what is shown (title, description, icon) and where it came
 * from (the legacy [serializableSuggestion], its [source] and [suggestionType]).
 *
 * [latLng] is set when the suggestion already carries a location (favorites, POIs, current
 * location); Google place suggestions are resolved on selection. With [preferDescription] the
 * address built from the suggestion uses the description as its short name.
 */
data class SearchSuggestion(
    val serializableSuggestion: SerializableSuggestion,
    val title: String,
    val description: String = "",
    val source: SuggestionSource,
    val suggestionType: SuggestionType? = null,
    val latLng: LatLng? = null,
    @DrawableRes val icon: Int? = null,
    val preferDescription: Boolean = false,
    val distanceText: String? = null,
)
