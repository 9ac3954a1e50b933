/*
 * Describes a tapped map marker and resolves it to a SuggestionSource. For favorites it does this
 * by looking the marker up in FavoriteMarkersDataRepository.
 */
package via.rider.statemachine.payload

import com.google.android.gms.maps.model.Marker
import via.rider.model.SerializableFavorite
import via.rider.model.SuggestionSource
import via.rider.repository.FavoriteMarkersDataRepository
import via.rider.repository.entities.PoiEntity

data class MarkerClickPayload(
    val markerType: MapMarkerType,
    val marker: Marker? = null,
    val poi: PoiEntity? = null
) {
    /**
     * Without a marker this returns null and never queries the repository.
     */
    fun getFavorite(): SerializableFavorite? {
        marker?.let { targetMarker ->
            return FavoriteMarkersDataRepository.getFavoriteByMaker(targetMarker)
        }
        return null
    }

    /**
     * POI and MERGED_POI map to Poi, and UNKNOWN maps to NotAvailable. FAVORITE yields null when
     * there is no marker or no favorite is found for it.
     */
    fun getLocationType(): SuggestionSource? = when (markerType) {
        MapMarkerType.MERGED_POI, MapMarkerType.POI -> SuggestionSource.Poi
        MapMarkerType.FAVORITE -> {
            getFavorite()?.let { favorite ->
                SuggestionSource.Favorites(type = favorite.type, name = favorite.name)
            }
        }
        MapMarkerType.UNKNOWN -> SuggestionSource.NotAvailable
    }
}
