/*
 * Keeps the map markers for the rider's favorites in one process-wide object, with a lookup from
 * marker id to its favorite. Both collections are public and mutable, and no function here adds to
 * them. The functions read them and hide markers outside the accepted service areas. They also
 * take markers off the map before clearing both collections.
 */
package via.rider.repository

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

import via.rider.features.service_area.ServiceAreaLookup
import via.rider.interfaces.PolygonFilter
import via.rider.model.SerializableFavorite

object FavoriteMarkersDataRepository {
    val favoriteMarkers: MutableList<Marker> = Collections.synchronizedList(ArrayList<Marker>())
    val favoritesMarkersType: MutableMap<String, SerializableFavorite> =
        ConcurrentHashMap<String, SerializableFavorite>()


    fun getMarkerType(id: String): Int {
        val marker = favoritesMarkersType[id]
        // An unknown id, or no favorite stored for it, yields type 0.
        return marker?.type ?: 0
    }

    fun getFavoriteByMaker(marker: Marker): SerializableFavorite? {
        return favoritesMarkersType[marker.id]
    }


    /**
     * Matches by exact LatLng equality, so a position that differs at all in either coordinate
     * gives false.
     */
    fun isMarkerFavorite(markerPosition: LatLng): Boolean {
        return favoriteMarkers != null && !favoriteMarkers.isEmpty()
                && favoriteMarkers.any { it.position == markerPosition }
    }

    fun removeFavoriteMarkers() {
        if(!favoriteMarkers.isEmpty()) {
            val markerIterator: MutableIterator<Marker> = favoriteMarkers.iterator()
            while (markerIterator.hasNext()) {
                // Marker.remove takes each marker off the map, and clearing the list afterwards
                // drops the references.
                markerIterator.next().remove()
            }

            favoriteMarkers.clear()
        }
        if(!favoritesMarkersType.isEmpty()){
            favoritesMarkersType.clear()
        }

    }

    /**
     * A null filter leaves every marker's visibility unchanged. Otherwise each marker is shown
     * only if the filter accepts its position as converted by ServiceAreaLookup.fromLatLng.
     */
    fun updateMarkersOnCameraChange(serviceAreaMatcher: PolygonFilter?) {
        serviceAreaMatcher?.let { serviceAreas ->
            if (!favoriteMarkers.isEmpty()) {
                for (marker in favoriteMarkers) {
                    val position = marker.position
                    marker.setVisible(serviceAreas.accepts(ServiceAreaLookup.fromLatLng(position)))
                }
            }
        }
    }

}
