package via.rider.features.home_search_screen.extension

import com.google.android.gms.maps.model.LatLng
import via.rider.model.SerializableSuggestion
import via.rider.util.LatLngMath

/**
 * Below this distance (meters) from the selected origin a suggestion counts as the origin itself.
 */
private const val MIN_DISTANCE_FROM_ORIGIN_METERS = 100f

/**
 * Drops the suggestions that lie at the selected origin, so the origin is not offered again.
 * Without an origin, or for a suggestion without a place, the list is kept as it is.
 */
fun List<SerializableSuggestion>.filterByDistance(originSelectedLocation: LatLng?): List<SerializableSuggestion> {
    if (originSelectedLocation == null) return this
    return filter { suggestion ->
        val place = suggestion.serializableFavorite ?: return@filter true
        val location = LatLng(place.latitude, place.longitude)
        LatLngMath.distanceMeters(originSelectedLocation, location) >= MIN_DISTANCE_FROM_ORIGIN_METERS
    }
}
